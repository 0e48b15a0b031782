package com.calvaro.shoppingguide.page.detail.bean;

/**
 * The answer of the goods detail route.
 */
public class GoodsDetailResponse {
    private int status;
    private String msg;
    private GoodsDetailBean data;

    public GoodsDetailBean getData() {
        return data;
    }
}
