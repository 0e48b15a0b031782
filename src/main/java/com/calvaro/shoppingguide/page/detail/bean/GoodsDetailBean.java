package com.calvaro.shoppingguide.page.detail.bean;

import com.calvaro.shoppingguide.page.detail.model.HotSaleGoods;
import com.dtk.lib_base.entity.CommentIntroResponse;

import java.util.List;

/**
 * A goods' detail as the server answers it: the goods as its posters show it, its link (null when
 * it has none), the pictures, the comments intro (null when the goods has no comments) and the
 * hot-sale goods.
 */
public class GoodsDetailBean {
    private GoodsShareBean goods;
    /**
     * A null or empty link makes the share page show the error QR.
     */
    private String link;
    /**
     * Null or empty pictures become one empty module on the detail page.
     */
    private List<DetailPicBean> pics;
    private CommentIntroResponse comments;
    private HotSaleGoods hot_sale;

    public GoodsShareBean getGoods() {
        return goods;
    }

    public String getLink() {
        return link;
    }

    public List<DetailPicBean> getPics() {
        return pics;
    }

    public CommentIntroResponse getComments() {
        return comments;
    }

    public HotSaleGoods getHot_sale() {
        return hot_sale;
    }
}
