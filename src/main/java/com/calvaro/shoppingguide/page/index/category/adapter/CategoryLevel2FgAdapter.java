package com.calvaro.shoppingguide.page.index.category.adapter;

import android.app.FragmentManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.calvaro.shoppingguide.page.index.category.CategoryLevel2Fragment;
import com.calvaro.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.calvaro.shoppingguide.page.index.category.widget.vertical.DummyViewPager;

import java.util.List;

/**
 * The level-2 pages of the category tab: one page per level-1 category, showing its level-2
 * categories. The pager and the page name are taken for the callers' sake; the pages need neither.
 */
public class CategoryLevel2FgAdapter extends FragmentStatePagerAdapter {
    private List<CategoryLevel1> categoryLevel1List;

    public CategoryLevel2FgAdapter(FragmentManager fm, List<CategoryLevel1> categoryLevel1List, DummyViewPager viewPager, String pageName) {
        super(fm);
        this.categoryLevel1List = categoryLevel1List;
    }

    /** Replaces the level-1 categories; the pages are made anew. */
    public void setData(List<CategoryLevel1> categoryLevel1List) {
        this.categoryLevel1List = categoryLevel1List;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Each call makes a new page; the pager saves and restores page state itself.
        return CategoryLevel2Fragment.newInstance(categoryLevel1List.get(position));
    }

    @Override
    public int getCount() {
        return categoryLevel1List.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop every page on notifyDataSetChanged, so setData
        // rebuilds them from the new list instead of keeping pages of old categories.
        return POSITION_NONE;
    }
}
