/*
 * Holds an empty row of the goods detail list. The constructor fills frame_empty_base through
 * ButterKnife and keeps the activity and its application context, so the activity passed in must
 * not be null. The class defines no other behavior.
 */
package com.calvaro.shoppingguide.page.detail.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app843866.R;

public class GoodsDetailModuleEmptyVH extends RecyclerView.ViewHolder {

    /**
     * 上下文
     */
    private Activity activity;
    private Context appContext;

    @Bind(R.id.frame_empty_base)
    FrameLayout frame_empty_base;

    public GoodsDetailModuleEmptyVH(View itemView, Activity activity) {
        super(itemView);
        // ButterKnife
        ButterKnife.bind(this, itemView);
        // 上下文
        this.activity = activity;
        appContext = this.activity.getApplicationContext();
    }

}
