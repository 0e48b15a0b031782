/*
 * Serializable so GoodsDetailActivity can read it back from the DetailNavigator.INTENT_GOODS
 * extra. The page uses id for its requests, goodsName as its title, and fromType, as text, for the
 * modules adapter.
 */
package com.calvaro.shoppingguide.model;

import java.io.Serializable;

/**
 * What the goods detail page is opened with.
 */
public class IntentGoodsDetailBean implements Serializable {
    private String id;
    private int fromType;
    private String goodsName;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public int getFromType() { return fromType; }
    public void setFromType(int fromType) { this.fromType = fromType; }
    public String getGoodsName() { return goodsName; }
    public void setGoodsName(String goodsName) { this.goodsName = goodsName; }
}
