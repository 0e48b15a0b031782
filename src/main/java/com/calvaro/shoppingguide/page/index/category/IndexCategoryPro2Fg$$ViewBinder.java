/*
 * Assigns six views from the inflated layout into the fragment's search bar, category container
 * and network-error panel fields, looking each one up by its resource id. unbind clears those same
 * fields again. Both methods touch the same six fields, so any new bound field has to be added to
 * both.
 */
package com.calvaro.shoppingguide.page.index.category;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app843866.R;


public class IndexCategoryPro2Fg$$ViewBinder<T extends IndexCategoryPro2Fg> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup is required: when the id is absent from source, ButterKnife throws, and the
        // quoted field description goes into the error message.
        target.linearSearchKeywordBac = finder.castView(finder.findRequiredView(source, R.id.linear_title_search_bac,"field 'linearSearchKeywordBac'"),R.id.linear_title_search_bac,"field 'linearSearchKeywordBac'");
        target.tvSearch = finder.castView(finder.findRequiredView(source, R.id.tv_search_keyword,"field 'tvSearch'"),R.id.tv_search_keyword,"field 'tvSearch'");
        target.linearCategoryBase = finder.castView(finder.findRequiredView(source, R.id.linear_category_base,"field 'linearCategoryBase'"),R.id.linear_category_base,"field 'linearCategoryBase'");
        target.linearErrorReload=finder.castView(finder.findRequiredView(source, R.id.linear_net_error_reload,"field 'linearErrorReload'"),R.id.linear_net_error_reload,"field 'linearErrorReload'");
        target.tvNetErrorGoNetSetting = finder.castView(finder.findRequiredView(source, R.id.tv_net_error_go_net_setting,"field 'tvNetErrorGoNetSetting'"),R.id.tv_net_error_go_net_setting,"field 'tvNetErrorGoNetSetting'");
        target.btnErrorReload = finder.castView(finder.findRequiredView(source,R.id.btn_net_error_reload,"field 'btnErrorReload'"),R.id.btn_net_error_reload,"field 'btnErrorReload'");


    }

    @Override
    public void unbind(T target) {
        // Nulls every field that bind set, so the fragment holds no views after its view is
        // destroyed.
        target.linearSearchKeywordBac=null;
        target.tvSearch = null;
        target.linearCategoryBase = null;
        target.linearErrorReload = null;
        target.tvNetErrorGoNetSetting = null;
        target.btnErrorReload = null;

    }
}
