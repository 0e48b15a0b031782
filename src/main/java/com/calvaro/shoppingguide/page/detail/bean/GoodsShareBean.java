/*
 * Serializable because GoodsDetailActivity passes it in an intent extra to GoodsShareActivity,
 * which hands it to the poster fragments. There are no setters, so its values come only from
 * deserializing the detail answer.
 */
package com.calvaro.shoppingguide.page.detail.bean;

import java.io.Serializable;

/**
 * The goods shown on a share poster.
 */
public class GoodsShareBean implements Serializable {
    private String quan_price;
    private String original_price;
    private String price;
    private String goods_price_text;
    private String goods_price_type;
    private int is_tmall;
    private String title;
    /** End of the coupon, in seconds. */
    private long goods_end_time;

    public String getQuan_price() {
        return quan_price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getPrice() {
        return price;
    }

    public String getGoods_price_text() {
        return goods_price_text;
    }

    public String getGoods_price_type() {
        return goods_price_type;
    }

    public int getIs_tmall() {
        return is_tmall;
    }

    public String getTitle() {
        return title;
    }

    public long getGoods_end_time() {
        return goods_end_time;
    }
}
