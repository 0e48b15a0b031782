package com.calvaro.shoppingguide.page.detail.bean;

/**
 * One picture of a goods' detail, with its size in pixels.
 */
public class DetailPicBean {
    /**
     * The URL also goes to the share page's posters.
     */
    private String url;
    private int width;
    private int height;

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
