/*
 * Builds a horizontal row of three equal-width text choices, one per sort key, and keeps exactly
 * one of them selected. Tapping a different choice marks it and passes its key to the listener;
 * tapping the current one does nothing. The first choice is selected during construction, with no
 * callback.
 */
package com.calvaro.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app843866.R;

/**
 * A bar of the orders a goods list can be sorted in; tapping one marks it and tells the listener.
 */
public class GoodsListOrderByView extends LinearLayout {
    public static final String ORDER_DEFAULT = "0";
    public static final String ORDER_SALES = "sales";
    public static final String ORDER_PRICE = "price";
    /**
     * ORDERS and LABELS are parallel, so the same index gives a key and its label; the loop builds
     * one choice per entry of ORDERS.
     */
    private static final String[] ORDERS = {ORDER_DEFAULT, ORDER_SALES, ORDER_PRICE};
    private static final int[] LABELS = {R.string.goods_order_default, R.string.goods_order_sales, R.string.goods_order_price};

    public interface OnOrderChangeListener {
        void onOrderChange(String order);
    }

    private OnOrderChangeListener listener;
    /**
     * Index into ORDERS of the marked choice.
     */
    private int current;

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < ORDERS.length; i++) {
            final int index = i;
            TextView choice = new TextView(context);
            choice.setText(LABELS[i]);
            choice.setGravity(Gravity.CENTER);
            choice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // A color state list follows each view's state, which select changes through
            // setSelected.
            choice.setTextColor(getResources().getColorStateList(R.color.color_home_choice_text, null));
            choice.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index != current) {
                        select(index);
                        if (listener != null) {
                            listener.onOrderChange(ORDERS[index]);
                        }
                    }
                }
            });
            // Width 0 with weight 1 splits the row into equal thirds.
            addView(choice, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Marks the default order; no listener can be set yet, so none is called.
        select(0);
    }

    public void setOnOrderChangeListener(OnOrderChangeListener listener) {
        this.listener = listener;
    }

    private void select(int index) {
        current = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
    }
}
