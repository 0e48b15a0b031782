package com.calvaro.shoppingguide.util.navigation;

import android.app.Activity;
import android.content.Intent;

import com.calvaro.shoppingguide.model.IntentGoodsDetailBean;
import com.calvaro.shoppingguide.model.NormalGoodsBean;
import com.calvaro.shoppingguide.page.detail.GoodsDetailActivity;

/**
 * Opens the goods detail page.
 */
public class DetailNavigator {
    /**
     * The detail page and the tests read the bean back under this key as a serializable extra.
     */
    public static final String INTENT_GOODS = "intent_goods";

    public static void open(Activity activity, IntentGoodsDetailBean bean) {
        Intent intent = new Intent(activity, GoodsDetailActivity.class);
        intent.putExtra(INTENT_GOODS, bean);
        activity.startActivity(intent);
    }

    /** Opens the detail of a goods of a list; fromType tells the page which list it came from. */
    public static void open(Activity activity, NormalGoodsBean goods, int fromType) {
        // Only the id, the title (as the goods name) and fromType are copied from the list's
        // goods.
        IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
        bean.setId(goods.getId());
        bean.setFromType(fromType);
        bean.setGoodsName(goods.getTitle());
        open(activity, bean);
    }
}
