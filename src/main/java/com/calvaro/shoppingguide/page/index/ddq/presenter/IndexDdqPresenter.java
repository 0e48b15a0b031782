package com.calvaro.shoppingguide.page.index.ddq.presenter;

/**
 * The flash-sale tab: one indicator tab and one pager page per sale round.
 */
public interface IndexDdqPresenter {
    /** Loads the sale rounds into the indicator and the pager. */
    void loadData();

    /** Stops the requests under way. */
    void destroy();
}
