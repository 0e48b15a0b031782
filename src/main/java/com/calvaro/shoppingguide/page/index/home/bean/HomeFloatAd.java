package com.calvaro.shoppingguide.page.index.home.bean;

/**
 * A floating ad of the home tab.
 */
public class HomeFloatAd {
    /**
     * The ad's picture.
     */
    private String pic;

    public String getPic() { return pic; }
}
