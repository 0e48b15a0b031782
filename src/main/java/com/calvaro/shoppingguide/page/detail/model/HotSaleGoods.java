package com.calvaro.shoppingguide.page.detail.model;

import com.calvaro.shoppingguide.model.NormalGoodsBean;

import java.util.List;

/**
 * The hot-sale goods shown below a goods' detail.
 */
public class HotSaleGoods {
    /**
     * Null or empty makes the detail page show an empty module in place of the hot-sale rows.
     */
    private List<NormalGoodsBean> goods;

    public List<NormalGoodsBean> getGoods() {
        return goods;
    }
}
