/*
 * Holds a recycler-list row whose only bound view is a FrameLayout; the constructor binds it
 * through ButterKnife and keeps the given activity and its application context.
 */
package com.calvaro.shoppingguide.page.index.ddq.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app843866.R;

public class ModulesEmptyVH extends RecyclerView.ViewHolder {
    @Bind(R.id.frame_empty_base)
    FrameLayout frame_empty_base;

    private Activity activity;
    private Context appContext;

    public ModulesEmptyVH(View itemView, Activity mActivity) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        activity = mActivity;
        // mActivity must be non-null, since its application context is read here at once.
        appContext = activity.getApplicationContext();
    }
}
