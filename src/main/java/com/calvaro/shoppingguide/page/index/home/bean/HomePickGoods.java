package com.calvaro.shoppingguide.page.index.home.bean;

import com.calvaro.shoppingguide.model.NormalGoodsBean;

import java.util.List;

/**
 * The pick page's goods: the picked ones, then the ones to find.
 */
public class HomePickGoods {
    /**
     * Listed first. Its size is the index where the find part starts in the pick list.
     */
    private List<NormalGoodsBean> picked;
    /**
     * When empty, the find title is hidden.
     */
    private List<NormalGoodsBean> find;

    public List<NormalGoodsBean> getPicked() {
        return picked;
    }

    public List<NormalGoodsBean> getFind() {
        return find;
    }
}
