/*
 * Binds each navigation item to a row with a picture and a name, loading the picture through
 * PicLoader. Tapping a row starts NineGatherGoodsListActivity with the item's name as intent_title
 * and its tag as intent_tag. The list presenter there reads intent_tag to query that tag's goods.
 */
package com.calvaro.shoppingguide.page.index.nine.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.calvaro.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.calvaro.shoppingguide.page.index.nine.bean.NinePageBean;
import com.calvaro.shoppingguide.util.picload.PicLoader;
import com.dataoke.shoppingguide.app843866.R;

import java.util.List;

/**
 * The 9.9 tab's navigation grid: a picture and a name per item; tapping one opens its gathered
 * goods list with its name as the title.
 */
public class NineNavigationAdapter extends RecyclerView.Adapter<NineNavigationAdapter.Holder> {
    private final Activity activity;
    /**
     * Used as passed; its size is the item count.
     */
    private final List<NinePageBean.Navigation> items;

    public NineNavigationAdapter(Activity activity, List<NinePageBean.Navigation> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_nine_navigation, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final NinePageBean.Navigation item = items.get(position);
        PicLoader.load(activity, item.getPic(), 0, 0,
                Priority.NORMAL, holder.pic);
        holder.name.setText(item.getName());
        // The listener captures this position's item, and each bind sets a new one, so a recycled
        // holder never opens the old item.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(activity, NineGatherGoodsListActivity.class);
            intent.putExtra("intent_title", item.getName());
            intent.putExtra("intent_tag", item.getTag());
            activity.startActivity(intent);
        });
    }

    /**
     * Holds the picture and name views, found once when the row is created.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView pic;
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            pic = (ImageView) itemView.findViewById(R.id.item_nine_navigation_pic);
            name = (TextView) itemView.findViewById(R.id.item_nine_navigation_name);
        }
    }
}
