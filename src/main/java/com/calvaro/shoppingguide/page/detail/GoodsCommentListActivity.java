package com.calvaro.shoppingguide.page.detail;

import android.app.Activity;

/**
 * The comment list of a goods, handed the goods' id.
 */
public class GoodsCommentListActivity extends Activity {
    /**
     * Extra key for the goods id. GoodsDetailActivity puts goods.getId() under it.
     */
    public static final String INTENT_GOODS_ID = "intent_goods_id";
}
