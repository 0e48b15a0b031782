/*
 * Reads the goods passed in the intent, titles the page with its name, sets up a vertical list of
 * detail modules, and loads the detail. loadDetail shows the loading layout and requests the
 * goods/detail route on the io scheduler. Back on the main thread, it either hands the detail to
 * the modules adapter and shows the share entry, or shows the error layout, whose reload button
 * calls loadDetail again. openShare reads the detail kept by the last successful load. onDestroy
 * disposes the running request.
 */
package com.calvaro.shoppingguide.page.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calvaro.shoppingguide.model.IntentGoodsDetailBean;
import com.calvaro.shoppingguide.network.ApiClient;
import com.calvaro.shoppingguide.page.detail.adapter.GoodsDetailModulesAdapter;
import com.calvaro.shoppingguide.page.detail.adapter.vh.GoodsDetailModuleCommonts;
import com.calvaro.shoppingguide.page.detail.bean.DetailPicBean;
import com.calvaro.shoppingguide.page.detail.bean.GoodsDetailBean;
import com.calvaro.shoppingguide.util.log.LogUtil;
import com.calvaro.shoppingguide.util.navigation.DetailNavigator;
import com.dataoke.shoppingguide.app843866.R;
import com.dtk.lib_base.IntentKeys;
import com.dtk.lib_net.params.ParamsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The goods detail page: loads the goods' detail from the server and lists its modules; an error
 * layout with reload when the load fails. Once loaded, the share entry opens the goods' posters and
 * the comments card the goods' comment list.
 */
public class GoodsDetailActivity extends FragmentActivity implements View.OnClickListener,
        GoodsDetailModuleCommonts.OnCommentsClickListener {
    private IntentGoodsDetailBean goods;
    private GoodsDetailModulesAdapter adapter;
    private View loadingView;
    private View errorView;
    private View shareView;
    private GoodsDetailBean detail;
    private Disposable request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        // The intent must carry this extra, since the id and name are read from it right away and
        // the id is used again later.
        goods = (IntentGoodsDetailBean) getIntent().getSerializableExtra(DetailNavigator.INTENT_GOODS);
        ((TextView) findViewById(R.id.goods_detail_title)).setText(goods.getGoodsName());
        loadingView = findViewById(R.id.goods_detail_loading);
        errorView = findViewById(R.id.goods_detail_error);
        shareView = findViewById(R.id.goods_detail_share);
        shareView.setOnClickListener(this);
        findViewById(R.id.goods_detail_back).setOnClickListener(this);
        findViewById(R.id.goods_detail_reload).setOnClickListener(this);
        RecyclerView modules = (RecyclerView) findViewById(R.id.goods_detail_modules);
        modules.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter receives the goods id and the source type as text, and passes them on to the
        // comments card.
        adapter = new GoodsDetailModulesAdapter(this, goods.getId(), String.valueOf(goods.getFromType()));
        modules.setAdapter(adapter);
        loadDetail();
    }

    private void loadDetail() {
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        // Only the route and the goods id are set here; ParamsBuilder.build turns them into the
        // full query.
        Map<String, String> params = new HashMap<>();
        params.put("r", "goods/detail");
        params.put("id", goods.getId());
        // Each call replaces request, so onDestroy disposes only the most recent load.
        request = ApiClient.create(ApiClient.BASE_URL).fetchGoodsDetail(ParamsBuilder.build(params, this))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    loadingView.setVisibility(View.GONE);
                    detail = response.getData();
                    adapter.setDetail(detail);
                    shareView.setVisibility(View.VISIBLE);
                }, error -> {
                    LogUtil.error("GoodsDetailActivity-load-->" + error.getMessage());
                    loadingView.setVisibility(View.GONE);
                    errorView.setVisibility(View.VISIBLE);
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goods_detail_back:
                finish();
                break;
            case R.id.goods_detail_reload:
                loadDetail();
                break;
            case R.id.goods_detail_share:
                openShare();
                break;
        }
    }

    /**
     * Called by the comments card through the listener that GoodsDetailModulesAdapter sets on it.
     */
    @Override
    public void onCommentsClick() {
        startActivity(new Intent(this, GoodsCommentListActivity.class)
                .putExtra(GoodsCommentListActivity.INTENT_GOODS_ID, goods.getId()));
    }

    /**
     * Collects the picture URLs in the detail's order; null pics gives an empty list. The link can
     * be null, which the share page treats the same as empty.
     */
    private void openShare() {
        ArrayList<String> pics = new ArrayList<>();
        if (detail.getPics() != null) {
            for (DetailPicBean pic : detail.getPics()) {
                pics.add(pic.getUrl());
            }
        }
        Intent intent = new Intent(this, GoodsShareActivity.class);
        intent.putExtra(IntentKeys.GOODS_SHARE_BEAN, detail.getGoods());
        intent.putStringArrayListExtra(GoodsShareActivity.INTENT_PICS, pics);
        intent.putExtra(GoodsShareActivity.INTENT_LINK, detail.getLink());
        startActivity(intent);
    }

    /**
     * Disposing stops a late answer from touching the views of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (request != null) {
            request.dispose();
        }
        super.onDestroy();
    }
}
