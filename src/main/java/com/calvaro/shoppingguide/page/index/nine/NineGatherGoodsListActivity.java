/*
 * Shows the list of goods for one grid entry, with a title bar, a refreshable RecyclerView,
 * floating buttons and loading and error views. The base activity supplies the intent and calls
 * the init hooks. Here the presenter is created, the tag suffix and title are read from intent
 * extras, and listeners are wired. The first load runs only while the list has no adapter. The
 * NineGatherGoodsListView getters give the presenter the views it fills, and a pull-to-refresh
 * asks it for a REFRESH load.
 */
package com.calvaro.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app843866.R;
import com.calvaro.shoppingguide.page.index.nine.presenter.INineGatherGoodsListPresenter;
import com.calvaro.shoppingguide.page.index.nine.presenter.NineGatherGoodsListPresenter;
import com.calvaro.shoppingguide.ui.activity.base.BaseActivity;
import com.calvaro.shoppingguide.util.network.NetworkSettings;
import com.calvaro.shoppingguide.util.statusbar.StatusBarUtil;

/*****
 * 九宫格-聚集商品列表
 */
public class NineGatherGoodsListActivity extends BaseActivity implements OnRefreshListener, NineGatherGoodsListView {

    @Bind(R.id.ll_title_bar)
    LinearLayout ll_title_bar;
    // 商品列表名
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    // 返回键
    @Bind(R.id.linear_left_back)
    LinearLayout linearRightBack;
    // 商品列表
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    // 刷新
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    // 回到顶部浮动按钮
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    // 去设置网络按钮
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    // 重新加载按钮
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;
    /**
     * Replaced in initView by the "intent_title" extra, which sets it to null when that extra is
     * absent.
     */
    private String title = "Title";
    /**
     * Created in initPresenter and used by initData and onRefresh, so it must exist before either
     * runs.
     */
    private INineGatherGoodsListPresenter presenter;

    public void initNetErrorListener() {
        // Opens the system network settings from this activity when the user taps the
        // go-to-settings text.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkSettings.open(NineGatherGoodsListActivity.this);
            }
        });
    }

    @Override
    public void initPresenter() {
        presenter = new NineGatherGoodsListPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initIntentTag() {
        tagSuffix = "_" + intent.getStringExtra("intent_tag");
    }

    @Override
    protected void initData() {
        if (recyclerGoodsList.getAdapter() == null) {
            presenter.init();
            presenter.loadData(NineGatherGoodsListPresenter.FIRST_LOAD);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nine_gather_goods_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        title = intent.getStringExtra("intent_title");
        mSwipeToLoadLayout.setOnRefreshListener(this);
        linearRightBack.setOnClickListener(this);
        tvGoodsListTitle.setText(title);
        initNetErrorListener();
        // Adjusts the title bar for the status bar, passing true as the last argument.
        StatusBarUtil.adjustTitleBar(this, ll_title_bar, true);
    }

    @Override
    public void onClick(View v) {
        // Only the back area has a case; clicks from any other view are ignored.
        switch (v.getId()) {
            case R.id.linear_left_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public Activity getViewActivity() {
        return this;
    }

    @Override
    public RecyclerView getGoodsRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public SwipeToLoadLayout getRefreshLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        return relativeFloatBtn;
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return linearFloatBtnNum;
    }

    @Override
    public TextView getFloatBtnNumCurrentText() {
        return tvFloatBtnNumCurrent;
    }

    @Override
    public TextView getFloatBtnNumTotalText() {
        return tvFloatBtnNumTotal;
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return linearFloatBtnToTop;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public TextView getLoadingMessageText() {
        return tvLoadingMessage;
    }

    @Override
    public void onRefresh() {
        presenter.loadData(NineGatherGoodsListPresenter.REFRESH);
    }
}
