package com.calvaro.shoppingguide.page.index.home.presenter;

/**
 * The goods of a home category page.
 */
public interface HomeCategoryPresenter {
    /** The first visible item, for the floating "current/total" button. */
    void setPageIndex(int position);

    /** Sets the goods grid up. */
    void initAdapter();

    /** Joins the order-by bar and the reload button. */
    void loadInitialData();

    /** 70002 first load, 70001 refresh, 70003 the next page. */
    void requestData(int type);
}
