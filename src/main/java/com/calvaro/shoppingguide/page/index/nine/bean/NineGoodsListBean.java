package com.calvaro.shoppingguide.page.index.nine.bean;

import com.calvaro.shoppingguide.model.NormalGoodsBean;

import java.util.List;

/**
 * One page of a goods list and the number of goods in the whole list.
 */
public class NineGoodsListBean {
    /**
     * Counts the whole list; the list presenter loads more while it shows fewer goods than this.
     */
    private int total;
    private List<NormalGoodsBean> list;

    public int getTotal() {
        return total;
    }

    public List<NormalGoodsBean> getList() {
        return list;
    }
}
