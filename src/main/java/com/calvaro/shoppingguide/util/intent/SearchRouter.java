package com.calvaro.shoppingguide.util.intent;

import android.app.Activity;
import android.content.Intent;

import com.calvaro.shoppingguide.model.db.Goods_Search_Hot_New;
import com.calvaro.shoppingguide.page.search.SearchActivity;

/**
 * Opens the search page with the hot word (may be none), where the search started from and its
 * tracker route.
 */
public class SearchRouter {

    public static void start(Activity activity, String from, String tracker, Goods_Search_Hot_New hotSearch) {
        Intent intent = new Intent(activity, SearchActivity.class);
        // With no hot search the word extra is put as null, so the page gets no word. These extra
        // keys must match the ones SearchActivity reads.
        intent.putExtra("intent_search_word", hotSearch == null ? null : hotSearch.getName());
        intent.putExtra("intent_search_from", from);
        intent.putExtra("intent_tracker", tracker);
        activity.startActivity(intent);
    }
}
