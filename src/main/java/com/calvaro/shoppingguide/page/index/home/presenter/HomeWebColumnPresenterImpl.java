package com.calvaro.shoppingguide.page.index.home.presenter;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calvaro.shoppingguide.page.index.home.HomeWebColumnView;
import com.calvaro.shoppingguide.util.log.LogUtil;

/**
 * Shows the web column's URL in the page's web view: the loading layout until the page has loaded,
 * the error layout with its reload button when it cannot load.
 */
public class HomeWebColumnPresenterImpl implements HomeWebColumnPresenter {
    /**
     * Each call on the view hands back its own web view and layouts; this presenter only wires
     * them up.
     */
    private final HomeWebColumnView view;

    public HomeWebColumnPresenterImpl(HomeWebColumnView view) {
        this.view = view;
    }

    @Override
    public void init() {
        WebSettings settings = view.getWebView().getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        view.getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                view.getLoadingLayout().setVisibility(View.GONE);
                view.getSwipeToLoadLayout().setRefreshing(false);
            }

            /** Called for the main page only (the newer callback forwards here for it). */
            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                LogUtil.error("HomeWebColumnPresenterImpl-onReceivedError-->" + errorCode + " " + description);
                // Reuses onPageFinished so a failed load also hides the loading layout and stops
                // the pull refresh before the error layout shows.
                onPageFinished(webView, failingUrl);
                view.getErrorLayout().setVisibility(View.VISIBLE);
            }
        });
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    @Override
    public void loadData() {
        // Hides the error layout first, so a reload from its button goes back to the loading
        // layout.
        view.getErrorLayout().setVisibility(View.GONE);
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        view.getWebView().loadUrl(view.getColumnUrl());
    }
}
