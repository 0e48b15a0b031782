package com.calvaro.shoppingguide.page.index.nine.presenter;

/**
 * The gathered-goods list: init sets the list up, loadData(70002) loads it, loadData(70001)
 * refreshes it.
 */
public interface INineGatherGoodsListPresenter {
    void init();

    /**
     * type is FIRST_LOAD (70002) or REFRESH (70001); both load the first page.
     */
    void loadData(int type);

    /** Stops the requests under way. */
    void destroy();
}
