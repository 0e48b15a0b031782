/*
 * Binds the fragment's annotated view fields to views looked up by id in a given source, and
 * clears them again. bind asks the ButterKnife Finder for each required view and casts it to the
 * field's declared type. Each lookup carries a description naming its field, which appears in the
 * error raised when a required id is absent. unbind nulls the same seven fields, so the fragment
 * stops holding views from a discarded layout.
 */
package com.calvaro.shoppingguide.page.index.nine;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app843866.R;

/**
 * Works for IndexNineNewFragment or any subclass, since T only has to extend it; the fields it
 * writes are package-private on that class.
 */
public class IndexNineNewFragment$$ViewBinder<T extends IndexNineNewFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The id and the field name differ here: the navigation RecyclerView comes from the
        // top-navigation id.
        target.recyclerNineNewNavigation = finder.castView(finder.findRequiredView
                (source, R.id.recycler_nine_new_top_navigation, "field 'recyclerNineNewNavigation'")
                , R.id.recycler_nine_new_top_navigation, "field 'recyclerNineNewNavigation'");
        // The tab container field is filled from the plain "tab" id; initView later adds the tab
        // layout into it.
        target.indicatorBase = finder.castView(finder.findRequiredView
                (source, R.id.tab, "field 'indicatorBase'"), R.id.tab,
                "field 'indicatorBase'");
        target.viewpager = finder.castView(finder.findRequiredView
                (source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager,
                "field 'viewpager'");
        target.linearLoading = finder.castView(finder.findRequiredView
                (source, R.id.linear_loading, "field 'linearLoading'"), R.id.linear_loading, "field 'linearLoading'");
        target.linearErrorReload = finder.castView(finder.findRequiredView
                (source, R.id.linear_net_error_reload, "field 'linearErrorReload'"), R.id
                .linear_net_error_reload, "field 'linearErrorReload'");
        target.tvNetErrorGoNetSetting = finder.castView(finder.findRequiredView
                (source, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'"), R.id
                .tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
        target.btnErrorReload = finder.castView(finder.findRequiredView(source, R.id.btn_net_error_reload, "field 'btnErrorReload'"), R.id
                .btn_net_error_reload, "field 'btnErrorReload'");
    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the fields bind set, in the same order, and leaves the fragment's other
        // fields alone.
        target.recyclerNineNewNavigation = null;
        target.indicatorBase = null;
        target.viewpager = null;
        target.linearLoading = null;
        target.linearErrorReload = null;
        target.tvNetErrorGoNetSetting = null;
        target.btnErrorReload = null;
    }
}
