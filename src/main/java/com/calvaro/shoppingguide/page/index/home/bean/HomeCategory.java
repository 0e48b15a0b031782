package com.calvaro.shoppingguide.page.index.home.bean;

/**
 * A page of the home tab: a category of goods, or a web column when it has a URL.
 */
public class HomeCategory {
    private int id;
    private String name;
    /**
     * Set, the page is a web column instead of a goods category.
     */
    private String url;

    public int getId() { return id; }
    public String getName() { return name; }
    public String getUrl() { return url; }
}
