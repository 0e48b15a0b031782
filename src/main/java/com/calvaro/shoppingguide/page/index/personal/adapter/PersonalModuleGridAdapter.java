/*
 * Fills a grid with module items. Each cell is inflated at most once and then reused, and on every
 * bind its name label and picture are refilled from the item at that position. The adapter keeps
 * the caller's list itself rather than a copy, so the count follows whatever that list holds.
 */
package com.calvaro.shoppingguide.page.index.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.calvaro.shoppingguide.page.index.personal.bean.ResponsePersonalModules.ModuleItem;
import com.calvaro.shoppingguide.util.picload.PicLoader;
import com.dataoke.shoppingguide.app843866.R;

import java.util.List;

/**
 * 个人中心 - 工具格子: one cell per module item, its picture over its name.
 */
public class PersonalModuleGridAdapter extends BaseAdapter {
    private final Context context;
    private final List<ModuleItem> items;

    public PersonalModuleGridAdapter(Context context, List<ModuleItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ModuleItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id stays with an item only while the list is not
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell keeps its views, so only a null convertView is inflated; parent supplies
        // layout params, but the cell is not attached to it.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_personal_center_module, parent, false);
        }
        ModuleItem item = items.get(position);
        ((TextView) convertView.findViewById(R.id.tv_personal_module_name)).setText(item.getName());
        // The picture is requested on every bind, recycled cells included.
        PicLoader.load(context, item.getPic(), 0, 0,
                Priority.NORMAL, (ImageView) convertView.findViewById(R.id.img_personal_module_pic));
        return convertView;
    }
}
