package com.calvaro.shoppingguide.page.detail;

import android.support.v4.app.FragmentActivity;

/**
 * The goods detail page.
 */
public class GoodsDetailActivity extends FragmentActivity {
}
