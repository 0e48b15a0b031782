/*
 * Binds NineGatherGoodsListActivity's annotated view fields to views found by id in a given
 * source, and clears them on unbind. bind fetches fifteen required views through the ButterKnife
 * Finder and casts each to its field's type. Each lookup passes a description naming the field,
 * which appears in the error raised if that id is absent from the layout. unbind sets each of
 * those fifteen fields back to null.
 */
package com.calvaro.shoppingguide.page.index.nine;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app843866.R;

/**
 * Accepts the activity or any subclass; the fields it fills are package-private members of that
 * class.
 */
public class NineGatherGoodsListActivity$$ViewBinder<T extends NineGatherGoodsListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tvGoodsListTitle = finder.castView(finder.findRequiredView(source, R.id
                .tv_goods_list_title, "field 'tvGoodsListTitle'"), R.id.tv_goods_list_title, "field 'tvGoodsListTitle'");
        // The back-button field is named linearRightBack but is bound to the left-back id; onClick
        // in the activity switches on that same id.
        target.linearRightBack = finder.castView(finder.findRequiredView(source, R.id
                .linear_left_back, "field 'linearRightBack'"), R.id.linear_left_back, "field 'linearRightBack'");
        // The goods RecyclerView is bound to swipe_target, the id of the child view that the
        // SwipeToLoadLayout below wraps.
        target.recyclerGoodsList = finder.castView(finder.findRequiredView(source, R.id
                .swipe_target, "field 'recyclerGoodsList'"), R.id.swipe_target, "field 'recyclerGoodsList'");
        target.mSwipeToLoadLayout = finder.castView(finder.findRequiredView(source, R.id
                .swipeToLoadLayout, "field 'mSwipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        // This and the next four lookups fill the floating-button group: the container, the count
        // area, the current and total counters, and the to-top button.
        target.relativeFloatBtn = finder.castView(finder.findRequiredView(source, R.id
                .relative_float_btn, "field 'relativeFloatBtn'"), R.id.relative_float_btn, "field 'relativeFloatBtn'");
        target.linearFloatBtnNum = finder.castView(finder.findRequiredView(source, R.id
                .linear_float_btn_num, "field 'linearFloatBtnNum'"), R.id.linear_float_btn_num, "field 'linearFloatBtnNum'");
        target.tvFloatBtnNumCurrent = finder.castView(finder.findRequiredView(source, R.id
                .tv_float_btn_num_current, "field 'tvFloatBtnNumCurrent'"), R.id.tv_float_btn_num_current,
                "field 'tvFloatBtnNumCurrent'");
        target.tvFloatBtnNumTotal = finder.castView(finder.findRequiredView(source, R.id
                .tv_float_btn_num_total, "field 'tvFloatBtnNumTotal'"), R.id.tv_float_btn_num_total,
                "field 'tvFloatBtnNumTotal'");
        target.linearFloatBtnToTop = finder.castView(finder.findRequiredView(source, R.id
                .linear_float_btn_to_top, "field 'linearFloatBtnToTop'"), R.id.linear_float_btn_to_top,
                "field 'linearFloatBtnToTop'");
        target.linearErrorReload = finder.castView(finder.findRequiredView(source, R.id
                .linear_net_error_reload, "field 'linearErrorReload'"), R.id.linear_net_error_reload,
                "field 'linearErrorReload'");
        target.tvNetErrorGoNetSetting = finder.castView(finder.findRequiredView(source, R.id
                .tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'"), R.id.tv_net_error_go_net_setting,
                "field 'tvNetErrorGoNetSetting'");
        target.btnErrorReload = finder.castView(finder.findRequiredView(source, R.id
                .btn_net_error_reload, "field 'btnErrorReload'"), R.id.btn_net_error_reload, "field 'btnErrorReload'");
        target.linearLoading = finder.castView(finder.findRequiredView(source, R.id
                .linear_loading, "field 'linearLoading'"), R.id.linear_loading, "field 'linearLoading'");
        // The loading text field comes from the progress-message id inside the loading layout.
        target.tvLoadingMessage = finder.castView(finder.findRequiredView(source, R.id
                .custom_dialog_progress_message, "field 'tvLoadingMessage'"), R.id.custom_dialog_progress_message,
                "field 'tvLoadingMessage'");
        target.ll_title_bar = finder.castView(finder.findRequiredView(source, R.id
                .ll_title_bar, "field 'll_title_bar'"), R.id.ll_title_bar,
                "field 'll_title_bar'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field set in bind, so the activity keeps no views after unbinding.
        target.tvGoodsListTitle = null;
        target.linearRightBack = null;
        target.recyclerGoodsList = null;
        target.mSwipeToLoadLayout = null;
        target.relativeFloatBtn = null;
        target.linearFloatBtnNum = null;
        target.tvFloatBtnNumCurrent = null;
        target.tvFloatBtnNumTotal = null;
        target.linearFloatBtnToTop = null;
        target.linearErrorReload = null;
        target.tvNetErrorGoNetSetting = null;
        target.btnErrorReload = null;
        target.linearLoading = null;
        target.tvLoadingMessage = null;
        target.ll_title_bar = null;
    }
}
