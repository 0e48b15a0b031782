package com.calvaro.shoppingguide.page.index.home.presenter;

/**
 * 首页推荐位 - Presenter.
 */
public interface HomeWebColumnPresenter {
    /** Sets the web view and the reload button up. */
    void init();

    /** Loads the column's URL, with the loading layout while it loads and the error layout if it fails. */
    void loadData();
}
