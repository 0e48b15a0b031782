package com.calvaro.shoppingguide.page.index.personal.presenter;

/**
 * 首页 - 个人中心 - Presenter
 */
public interface IndexPersonalCenterPresenter {

    /** Sets up the entries' taps and shows the skeleton until the modules arrive. */
    void init();

    /** Shows the signed-in user's info and points, or "登录/注册". */
    void loadUserInfo();

    /** Shows the configured activity picture and the three tool grids. */
    void loadModules();
}
