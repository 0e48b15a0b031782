package com.calvaro.shoppingguide.page.index.ddq.presenter;

/**
 * A flash-sale round's goods list. initList must come before loadData, whose answer goes into the
 * adapter initList makes.
 */
public interface IndexDdqListPresenter {
    /** Moves the floating button to the first visible item. */
    void setCurrentPosition(int position);

    /** Sets the round's goods list up, empty. */
    void initList();

    /** Loads the round's goods: 70004 first load (loading layout), 70001 refresh. */
    void loadData(int type);

    /** Stops the requests under way. */
    void destroy();
}
