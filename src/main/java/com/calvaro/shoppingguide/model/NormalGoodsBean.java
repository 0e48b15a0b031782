package com.calvaro.shoppingguide.model;

import java.io.Serializable;

/**
 * One goods of a list: picture, title, price after the coupon, coupon and original price.
 */
public class NormalGoodsBean implements Serializable {
    /**
     * Favorites key their checks on this id.
     */
    private String id;
    private String title;
    private String pic;
    /**
     * price is the price after the coupon and quan_price is the coupon's amount. Both stay strings
     * and are shown as they are.
     */
    private String price;
    private String original_price;
    private String quan_price;

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getPic() { return pic; }
    public String getPrice() { return price; }
    public String getOriginal_price() { return original_price; }
    public String getQuan_price() { return quan_price; }
}
