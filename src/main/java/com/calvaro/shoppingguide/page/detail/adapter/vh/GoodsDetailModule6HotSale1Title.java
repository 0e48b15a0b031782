/*
 * Holds the title row above the hot-sale goods. The constructor runs ButterKnife on the row, which
 * has no bound fields here, and keeps the activity and its application context. refresh has an
 * empty body.
 */
package com.calvaro.shoppingguide.page.detail.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public class GoodsDetailModule6HotSale1Title extends RecyclerView.ViewHolder {

    /**
     * 上下文
     */
    private Activity activity;
    private Context appContext;

    public GoodsDetailModule6HotSale1Title(View itemView, Activity activity) {
        super(itemView);
        // ButterKnife
        ButterKnife.bind(this, itemView);
        // 上下文
        this.activity = activity;
        appContext = this.activity.getApplicationContext();

    }

    public void refresh() {

    }

}
