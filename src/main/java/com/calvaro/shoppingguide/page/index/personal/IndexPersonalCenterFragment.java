/*
 * Shows the personal-center tab of the home page. The fragment inflates its layout, sizes two top
 * strips to the status bar height and lets ButterKnife fill its widget fields. It then hands
 * itself to an IndexPersonalCenterPresenterImpl as an IndexPersonalCenterView, and the presenter
 * reaches the widgets only through the getters at the end. The fragment itself wires only the
 * settings entry and a scroll listener that passes offsets to ScrollTitleHelper. Each time the tab
 * becomes visible it asks the presenter to load user info and modules and records a page view.
 */
package com.calvaro.shoppingguide.page.index.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app843866.R;
import com.calvaro.shoppingguide.page.index.personal.presenter.IndexPersonalCenterPresenter;
import com.calvaro.shoppingguide.page.index.personal.presenter.IndexPersonalCenterPresenterImpl;
import com.calvaro.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.calvaro.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.calvaro.shoppingguide.ui.widget.MyGridView;
import com.calvaro.shoppingguide.ui.widget.NotifyingScrollView;
import com.calvaro.shoppingguide.util.common.ScreenUtil;
import com.calvaro.shoppingguide.util.ScrollTitleHelper;
import com.calvaro.shoppingguide.util.statistics.PageTracker;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * Acts as click listener for the settings entry and as the view side of the presenter pair.
 * Because of that, every widget the presenter touches must have a getter in
 * IndexPersonalCenterView.
 */
public class IndexPersonalCenterFragment extends BaseChildFragment implements View.OnClickListener, IndexPersonalCenterView {

    @Bind(R.id.linear_personal_title_base)
    LinearLayout linear_personal_title_base;//顶部标题容器
    @Bind(R.id.linear_personal_to_setting)
    LinearLayout linear_personal_to_setting;//用户设置
    @Bind(R.id.scroll_personal)
    NotifyingScrollView scrollPersonal;
    // 个人信息
    @Bind(R.id.img_personal_user_logo)
    ImageView img_personal_user_logo;//个人头像
    @Bind(R.id.tv_personal_login_register)
    TextView tv_personal_login_register;//登录注册
    @Bind(R.id.relative_sign_base)
    RelativeLayout relative_sign_base;//签到背景框
    @Bind(R.id.linear_personal_sign_in)
    LinearLayout linear_personal_sign_in;//签到
    @Bind(R.id.tv_sign_remind)
    TextView tv_sign_remind;//签到提醒
    @Bind(R.id.linear_not_sign_remind)
    LinearLayout linear_not_sign_remind;//未签到提醒
    @Bind(R.id.tv_not_sign_remind)
    TextView tv_not_sign_remind;//未签到提醒
    // 积分
    @Bind(R.id.linear_personal_point_info)
    LinearLayout linear_personal_point_info;
    @Bind(R.id.linear_personal_module_point_info_rules)
    LinearLayout linear_personal_module_point_info_rules;//规则
    @Bind(R.id.tv_personal_module_point_info_num)
    TextView tv_personal_module_point_info_num;//积分数量
    @Bind(R.id.linear_personal_module_point_info_withdraw)
    LinearLayout linear_personal_module_point_info_withdraw;//积分提现
    @Bind(R.id.linear_personal_module_point_info_store)
    LinearLayout linear_personal_module_point_info_store;//积分商店
    @Bind(R.id.tv_personal_module_point_info_estimate_this_month)
    TextView tv_personal_module_point_info_estimate_this_month;//本月预计积分
    @Bind(R.id.tv_personal_module_point_info_estimate_last_month)
    TextView tv_personal_module_point_info_estimate_last_month;//上月预估积分
    // 商品状态
    @Bind(R.id.linear_personal_goods_status)
    LinearLayout linear_personal_goods_status;//商品状态
    @Bind(R.id.linear_to_my_order)
    LinearLayout linear_to_my_order;//我的订单
    @Bind(R.id.linear_to_collect)
    LinearLayout linear_to_collect;//我的收藏
    @Bind(R.id.linear_to_footprint)
    LinearLayout linear_to_footprint;//我的足迹
    // 配置活动
    @Bind(R.id.linear_personal_center_config_act_base)
    LinearLayout linear_personal_center_config_act_base;//配置活动
    @Bind(R.id.img_personal_center_config_act)
    SuperDraweeView img_personal_center_config_act;//活动图片
    @Bind(R.id.skeleton_root)
    LinearLayout skeleton_root;
    // tk 工具
    @Bind(R.id.linear_personal_center_tk_tools_base)
    LinearLayout linear_personal_center_tk_tools_base;//tk 工具
    @Bind(R.id.grid_personal_center_tk_tools)
    MyGridView grid_personal_center_tk_tools;//tk 工具
    // 活动
    @Bind(R.id.linear_personal_center_activity_base)
    LinearLayout linear_personal_center_activity_base;//活动
    @Bind(R.id.grid_personal_center_activity)
    MyGridView grid_personal_center_activity;
    // 工具
    @Bind(R.id.linear_personal_center_tools_base)
    LinearLayout linear_personal_center_tools_base;//工具
    @Bind(R.id.grid_personal_center_tools)
    MyGridView grid_personal_center_tools;

    /**
     * Found with `findViewById` in `inflateView`, not through ButterKnife, so `unbind` does not
     * clear this field or `topBaseSecond`.
     */
    View topBase;
    View topBaseSecond;

    /**
     * Set in `createPresenter`. `initView` calls `init()` on it without a null check, so
     * `createPresenter` must have run before `initView`. `onVisible` does guard against null.
     */
    private IndexPersonalCenterPresenter presenter;

    /**
     * Stores the caller's column tag in the arguments bundle so it survives fragment re-creation
     * by the framework.
     */
    public static IndexPersonalCenterFragment newInstance(String columnTag) {
        Bundle bundle = new Bundle();
        // The key is the literal "tag"; any code reading the argument back must use the same
        // string.
        bundle.putString("tag", columnTag);
        IndexPersonalCenterFragment fragment = new IndexPersonalCenterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false attaches nothing to the container; the returned view is kept in the
        // inherited `rootView` for later lookups.
        rootView = inflater.inflate(R.layout.fragment_index_personal_center, container, false);
        // The status bar height in pixels becomes the height of both top strips, so content below
        // them starts beneath the system bar.
        int topHeight = ScreenUtil.getStatusBarHeight();
        topBase = rootView.findViewById(R.id.index_personal_top_base);
        topBaseSecond = rootView.findViewById(R.id.index_personal_top_base1);
        applyHeight(topHeight);
    }

    /**
     * 修改控件高度
     */
    private void applyHeight(int topHeight) {
        // One params object with MATCH_PARENT width and a height equal to `topHeight` is built.
        // For example, a status bar of 63 px gives both strips a height of 63 px across the full
        // width.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        params.height = topHeight;
        topBase.setLayoutParams(params);
        // Both views receive the same params instance, so their sizes are set identically in one
        // place.
        topBaseSecond.setLayoutParams(params);
    }

    @Override
    protected void initView() {
        // 设置入口
        linear_personal_to_setting.setOnClickListener(this);
        // Runs after the settings listener is set and before the scroll listener is bound and data
        // is loaded, so the presenter is initialised before any later loading.
        presenter.init();
        // `isPrepared` is only set after this, so the scroll listener is in place before any lazy
        // load.
        bindScrollListener();
        // 标记视图已就绪
        isPrepared = true;
        // 加载数据
        lazyLoad();
    }

    /**
     * 监听滑动
     */
    private void bindScrollListener() {
        // 设置滑动监听
        scrollPersonal.setOnScrollChangedListener(new NotifyingScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int l, int t, int oldl, int oldt) {
                // `t` is the new vertical scroll offset and `oldt` the previous one. For example,
                // scrolling from 120 to 180 passes `t`=180 and `oldt`=120.
                ScrollTitleHelper.handleScroll(getContext(), t, oldt, topBase);
                // The title container gets the same offsets as `topBase`, so both react to one
                // scroll step together.
                ScrollTitleHelper.handleScroll(getContext(), t, oldt, linear_personal_title_base);
            }
        });
    }

    @Override
    public void createPresenter() {
        // Passes this fragment as the view interface; the presenter then reaches every widget
        // through the getters below.
        presenter = new IndexPersonalCenterPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    /**
     * Returns false only for KEYCODE_BACK and true for every other key; `event` is not read. For
     * example, KEYCODE_MENU gives true.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return true;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // `isVisibleToUser` comes from the base class and limits the loading below to when the tab
        // is actually shown.
        if (isVisibleToUser) {
            // 当前窗口可见
            if (presenter != null) {
                // User info and modules are reloaded on every visible transition, not once, so the
                // panel reflects changes made on other pages.
                presenter.loadUserInfo();
                presenter.loadModules();
            }
            // The page is recorded on each visible transition, even when the presenter is still
            // null.
            PageTracker.trackPage(getContext(), "");
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isVisibleToUser) {
            // 当前窗口不可见
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisibleToUser) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void lazyLoad() {
        if (!hasLoadedOnce || !isPrepared) {
            return;
        }
        try {
            hasLoadedOnce = true;
        } catch (Exception e) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills every `@Bind` field from the view returned by the base class; those fields are
        // null until this line runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound field through the matching `unbind`, so any getter called after the
        // view is destroyed returns null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View view) {
        // Only the settings entry is handled; clicks from any other view that uses this listener
        // fall through and do nothing.
        switch (view.getId()) {
            case R.id.linear_personal_to_setting://用户设置
                openSettings();
                break;
        }
    }

    /**
     * 用户设置
     */
    private void openSettings() {
        Intent intent = new Intent(getActivity(), UserSettingNewActivity.class);
        // Starts the settings screen from the host activity rather than from the fragment, so the
        // result is not routed back to this fragment.
        getActivity().startActivity(intent);
    }

    @Override
    public Activity getHostActivity() {
        // Returns the `activity` field held by the base class.
        return activity;
    }

    @Override
    public Fragment asFragment() {
        return this;
    }

    @Override
    public ImageView getImgPersonalUserLogo() {
        // Each getter from here down returns its bound field unchanged, so its value follows the
        // bind/unbind cycle of the view.
        return img_personal_user_logo;
    }

    @Override
    public TextView getTvPersonalLoginRegister() {
        return tv_personal_login_register;
    }

    @Override
    public RelativeLayout getRelativeSignBase() {
        return relative_sign_base;
    }

    @Override
    public TextView getTvSignRemind() {
        return tv_sign_remind;
    }

    @Override
    public LinearLayout getLinearPersonalSignIn() {
        return linear_personal_sign_in;
    }

    @Override
    public LinearLayout getLinearNotSignRemind() {
        return linear_not_sign_remind;
    }

    @Override
    public TextView getTvNotSignRemind() {
        return tv_not_sign_remind;
    }

    @Override
    public LinearLayout getLinearPersonalPointInfo() {
        return linear_personal_point_info;
    }

    @Override
    public LinearLayout getLinearPersonalModulePointInfoRules() {
        return linear_personal_module_point_info_rules;
    }

    @Override
    public TextView getTvPersonalModulePointInfoNum() {
        return tv_personal_module_point_info_num;
    }

    @Override
    public LinearLayout getLinearPersonalModulePointInfoWithdraw() {
        return linear_personal_module_point_info_withdraw;
    }

    @Override
    public LinearLayout getLinearPersonalModulePointInfoStore() {
        return linear_personal_module_point_info_store;
    }

    @Override
    public TextView getTvPersonalModulePointInfoEstimateLastMonth() {
        return tv_personal_module_point_info_estimate_last_month;
    }

    @Override
    public TextView getTvPersonalModulePointInfoEstimateThisMonth() {
        return tv_personal_module_point_info_estimate_this_month;
    }

    @Override
    public LinearLayout getLinearPersonalGoodsStatus() {
        return linear_personal_goods_status;
    }

    @Override
    public LinearLayout getLinearToMyOrder() {
        return linear_to_my_order;
    }

    @Override
    public LinearLayout getLinearToCollect() {
        return linear_to_collect;
    }

    @Override
    public LinearLayout getLinearToFootprint() {
        return linear_to_footprint;
    }

    @Override
    public LinearLayout getLinearPersonalCenterConfigActBase() {
        return linear_personal_center_config_act_base;
    }

    @Override
    public SuperDraweeView getImgPersonalCenterConfigAct() {
        return img_personal_center_config_act;
    }

    @Override
    public LinearLayout getSkeletonRoot() {
        // Exposes the skeleton container so the presenter can control the placeholder shown while
        // modules load.
        return skeleton_root;
    }

    @Override
    public LinearLayout getLinearPersonalCenterTkToolsBase() {
        return linear_personal_center_tk_tools_base;
    }

    @Override
    public MyGridView getGridPersonalCenterTkTools() {
        return grid_personal_center_tk_tools;
    }

    @Override
    public LinearLayout getLinearPersonalCenterActivityBase() {
        return linear_personal_center_activity_base;
    }

    @Override
    public MyGridView getGridPersonalCenterActivity() {
        return grid_personal_center_activity;
    }

    @Override
    public LinearLayout getLinearPersonalCenterToolsBase() {
        return linear_personal_center_tools_base;
    }

    @Override
    public MyGridView getGridPersonalCenterTools() {
        return grid_personal_center_tools;
    }
}
