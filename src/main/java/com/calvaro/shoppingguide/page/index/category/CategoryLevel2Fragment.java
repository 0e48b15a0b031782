/*
 * Shows, in a grid under its title, the level-2 categories of one level-1 category. The level-1
 * category goes into the fragment's arguments through newInstance and is read back in initView,
 * which sets the title, the grid adapter and the click handler. Tapping a cell opens the search
 * with that cell's name. Level2Adapter binds each cell's name and picture, reusing recycled cells.
 */
package com.calvaro.shoppingguide.page.index.category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.calvaro.shoppingguide.model.db.Goods_Search_Hot_New;
import com.calvaro.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.calvaro.shoppingguide.ui.fragment.base.BaseFragment;
import com.calvaro.shoppingguide.util.intent.SearchRouter;
import com.calvaro.shoppingguide.util.picload.PicLoader;
import com.calvaro.shoppingguide.util.tracking.EventTracker;
import com.dataoke.shoppingguide.app843866.R;

import java.util.List;

/**
 * A level-2 page of the category tab: the level-2 categories of one level-1 category, each with
 * its picture and name, under the level-1 name.
 */
public class CategoryLevel2Fragment extends BaseFragment {
    /**
     * Argument key for the serialized level-1 category.
     */
    private static final String ARG_LEVEL1 = "category_level1";

    /**
     * Stored as an argument so the category is still there when the system re-creates the fragment
     * from its arguments.
     */
    public static CategoryLevel2Fragment newInstance(CategoryLevel1 categoryLevel1) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_LEVEL1, categoryLevel1);
        CategoryLevel2Fragment fragment = new CategoryLevel2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_category_level2, container, false);
    }

    @Override
    protected void initView() {
        // The argument must be present, so the fragment has to be made through newInstance.
        CategoryLevel1 categoryLevel1 = (CategoryLevel1) getArguments().getSerializable(ARG_LEVEL1);
        ((TextView) rootView.findViewById(R.id.tv_category_level2_title)).setText(categoryLevel1.getName());
        ((GridView) rootView.findViewById(R.id.grid_category_level2)).setAdapter(new Level2Adapter(categoryLevel1.getChildren()));
        // a level-2 category opens the search with its name, as the tab's search bar opens it
        ((GridView) rootView.findViewById(R.id.grid_category_level2)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A search word carrying only the tapped level-2 name.
                Goods_Search_Hot_New word = new Goods_Search_Hot_New();
                word.setName(((CategoryLevel1.CategoryLevel2) parent.getItemAtPosition(position)).getName());
                // The route is built from "category" and the tapped position.
                SearchRouter.start(activity, "intent_search_from_normal_start",
                        EventTracker.buildRoute(false, "category", String.valueOf(position)), word);
            }
        });
    }

    /**
     * Uses the caller's list as given; positions in the grid are indices into it.
     */
    private class Level2Adapter extends BaseAdapter {
        private final List<CategoryLevel1.CategoryLevel2> level2List;

        Level2Adapter(List<CategoryLevel1.CategoryLevel2> level2List) {
            this.level2List = level2List;
        }

        @Override
        public int getCount() {
            return level2List.size();
        }

        @Override
        public CategoryLevel1.CategoryLevel2 getItem(int position) {
            return level2List.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, since the items carry no ids of their own.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled cell when the grid offers one and inflates a new one otherwise.
            View item = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_level2, parent, false);
            CategoryLevel1.CategoryLevel2 level2 = getItem(position);
            ((TextView) item.findViewById(R.id.tv_category_level2_name)).setText(level2.getName());
            // The picture is loaded on every bind, reused cells included.
            PicLoader.load(parent.getContext(), level2.getPic(), 0, 0, Priority.NORMAL,
                    (ImageView) item.findViewById(R.id.img_category_level2));
            return item;
        }
    }
}
