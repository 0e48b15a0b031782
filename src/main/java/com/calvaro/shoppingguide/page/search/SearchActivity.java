package com.calvaro.shoppingguide.page.search;

import android.app.Activity;

/**
 * The search page.
 */
public class SearchActivity extends Activity {
}
