/*
 * Shows the favorites page as a child fragment and hands its work to a FavoritePresenter.
 * inflateView inflates the layout and pads the custom header below the status bar, onCreateView
 * binds the views, and initView wires pull-to-refresh, clears the title and has the presenter init
 * and load. Each time the fragment becomes visible with its view created, it asks the presenter to
 * load again and, on the first such pass only, sends a logged-out user to the login screen. The
 * presenter reaches the bound views through the IFavoriteView getters, which hold null outside the
 * bind-unbind window.
 */
package com.calvaro.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app843866.R;
import com.calvaro.shoppingguide.page.favorite.IFavoriteView;
import com.calvaro.shoppingguide.page.favorite.presenter.FavoritePresenter;
import com.calvaro.shoppingguide.page.favorite.presenter.IFavoritePresenter;
import com.calvaro.shoppingguide.page.personal.login.UserLoginActivity;
import com.calvaro.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.calvaro.shoppingguide.util.log.LogUtil;
import com.calvaro.shoppingguide.util.common.ScreenUtil;
import com.calvaro.shoppingguide.util.common.UserSession;
import com.calvaro.shoppingguide.util.statistics.PageTracker;

/**
 * Serves as its own click, refresh and favorite-view listener, so the swipe layout and the
 * presenter call back into this instance.
 */
public class IndexCollectFragment extends BaseChildFragment implements View.OnClickListener,
        OnRefreshListener, IFavoriteView {
    /**
     * Replaced by a new CompositeDisposable each time inflateView runs.
     */
    protected io.reactivex.disposables.CompositeDisposable helper;

    /*自定义头部*/
    private LinearLayout linearTopBase;
    /**
     * Starts as a placeholder and is overwritten with an empty string in initView, the same value
     * written into the title view.
     */
    private String title = "Title";

    /*列表标题*/
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;

    /*返回*/
    @Bind(R.id.linear_left_back)
    LinearLayout linearRightBack;

    /*底部管理*/
    @Bind(R.id.linear_collect_manage)
    LinearLayout linear_collect_manage;

    /*底部管理-文字-编辑/完成*/
    @Bind(R.id.tv_collect_manage)
    TextView tv_collect_manage;

    /*失效宝贝-全选文字部分*/
    // 总base
    @Bind(R.id.linear_invalid_base)
    LinearLayout linear_invalid_base;
    // cbx base
    @Bind(R.id.linear_invalid_cbx)
    LinearLayout linear_invalid_cbx;
    @Bind(R.id.checkbox_collect_invalid)
    CheckBox checkbox_collect_invalid;
    //文字
    @Bind(R.id.tv_collect_invalid_remind)
    TextView tv_collect_invalid_remind;
    @Bind(R.id.tv_collect_invalid_bracket1)
    TextView tv_collect_invalid_bracket1;
    @Bind(R.id.tv_collect_invalid_num)
    TextView tv_collect_invalid_num;
    @Bind(R.id.tv_collect_invalid_bracket2)
    TextView tv_collect_invalid_bracket2;

    /*宝贝管理-全选文字部分*/
    //总base
    @Bind(R.id.linear_all_base)
    LinearLayout linear_all_base;
    //cbx base
    @Bind(R.id.linear_all_cbx)
    LinearLayout linear_all_cbx;
    @Bind(R.id.checkbox_collect_all)
    CheckBox checkbox_collect_all;
    //文字
    @Bind(R.id.tv_collect_all_remind)
    TextView tv_collect_all_remind;
    @Bind(R.id.tv_collect_all_bracket1)
    TextView tv_collect_all_bracket1;
    @Bind(R.id.tv_collect_all_num)
    TextView tv_collect_all_num;
    @Bind(R.id.tv_collect_all_bracket2)
    TextView tv_collect_all_bracket2;

    /*删除*/
    @Bind(R.id.linear_collect_delete)
    LinearLayout linear_collect_delete;

    /*列表*/
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    /*悬浮按钮*/
    //悬浮效果base
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    //当前数量
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    //按钮
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;

    /*网络错误*/
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    /*等待图*/
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;

    /*未登录*/
    @Bind(R.id.linear_not_login)
    LinearLayout linear_not_login;

    @Bind(R.id.btn_to_login)
    TextView btn_to_login;

    //是否已经检查过登录状态
    private boolean loginRedirected = false;

    /**
     * Set only by createPresenter; initView, onVisible and onRefresh call it without a null check,
     * so createPresenter must run before any of them.
     */
    private IFavoritePresenter presenter;

    /**
     * @param tag 此Fragment的tag
     * @return Fragment
     */
    public static IndexCollectFragment newInstance(String tag) {
        // The tag is stored in the arguments under the key "tag", so it comes back when the
        // fragment is recreated from saved state.
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexCollectFragment fragment = new IndexCollectFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false, so the container only supplies layout params; the inflated view
        // goes into the inherited rootView field.
        rootView = inflater.inflate(R.layout.fragment_index_collect, container, false);

        helper = new io.reactivex.disposables.CompositeDisposable();

        //自定义头部初始化
        linearTopBase = (LinearLayout)
                rootView.findViewById(R.id.index_collect_top_base);
        // The header is looked up directly rather than bound, and gets top padding equal to the
        // status bar height so its contents start below the bar; a bar height of 24 gives padding
        // (0, 24, 0, 0).
        int statusBarHeight = ScreenUtil.getStatusBarHeight();
        linearTopBase.setPadding(0, statusBarHeight, 0, 0);

    }

    /*短数据初始化*/
    @Override
    protected void initView() {

        // isPrepared is set before lazyLoad runs, since lazyLoad checks it together with
        // isVisibleToUser.
        isPrepared = true;

        // 下拉刷新事件
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // 头部标题
        tvGoodsListTitle.setText(title = "");

        // init runs before the first request; the first load passes 70002, while visibility
        // changes and pull-to-refresh pass 70001.
        presenter.init();
        presenter.requestData(70002);

        lazyLoad();
    }

    @Override
    public void createPresenter() {
        presenter = new FavoritePresenter(this);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    /*显示*/
    @Override
    protected void onVisible() {
        super.onVisible();
        // The reload and the login check run only once the view has been created, so the presenter
        // has bound views to work on.
        if (isViewCreated) {
            presenter.requestData(70001);
            LogUtil.log("IndexPersonalFragment-onVisible->");
            checkLogin();
            PageTracker.trackPage(getContext(), "");
        }
    }

    /**
     * <p>check the user's login status</p>
     */
    private void checkLogin() {
        // loginRedirected is set in both branches, so the check runs once per fragment instance: a
        // logged-out user is sent to UserLoginActivity on the first visible pass only, and later
        // passes return at once even if the user is still logged out.
        if (loginRedirected) return;
        if (!UserSession.isLoggedIn(getContext())) {
            Intent intent = new Intent(getActivity(), UserLoginActivity.class);
            getActivity().startActivity(intent);
            loginRedirected = true;
        } else {
            loginRedirected = true;
        }
    }

    /*隐藏*/
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isViewCreated) {
            LogUtil.log("IndexPersonalFragment-onInvisible->");
        }
    }

    /*恢复*/
    @Override
    public void onResume() {
        super.onResume();
        if (isViewCreated) {
        }
        LogUtil.log("IndexPersonalFragment-onResume->");
    }

    /*暂停*/
    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("IndexPersonalFragment-onPause->");
    }

    /*长数据初始化*/
    @Override
    protected void lazyLoad() {

        if (isVisibleToUser && isPrepared) {
            try {
                isVisibleToUser = true;
            } catch (Exception ex) {
                LogUtil.error("IndexFragments-error-->" + ex.toString());
            }
        }
    }

    /*创建视图*/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base onCreateView supplies the view; binding it fills the @Bind fields, and a
        // required id missing from that view throws from the generated binder.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        //初始化注解
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super clears every bound field, so the IFavoriteView getters return null
        // until the view is created and bound again.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {

        v.getId();

    }

    /**
     * The getters below hand the bound views to the presenter, which was constructed with this
     * fragment as its view.
     */
    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public LinearLayout getCollectManageLayout() {
        return linear_collect_manage;
    }

    @Override
    public TextView getCollectManageText() {
        return tv_collect_manage;
    }

    @Override
    public LinearLayout getInvalidBaseLayout() {
        return linear_invalid_base;
    }

    @Override
    public LinearLayout getInvalidCheckboxLayout() {
        return linear_invalid_cbx;
    }

    @Override
    public CheckBox getInvalidCheckBox() {
        return checkbox_collect_invalid;
    }

    @Override
    public TextView getInvalidRemindText() {
        return tv_collect_invalid_remind;
    }

    @Override
    public TextView getInvalidBracketLeft() {
        return tv_collect_invalid_bracket1;
    }

    @Override
    public TextView getInvalidNumText() {
        return tv_collect_invalid_num;
    }

    @Override
    public TextView getInvalidBracketRight() {
        return tv_collect_invalid_bracket2;
    }

    @Override
    public LinearLayout getAllBaseLayout() {
        return linear_all_base;
    }

    @Override
    public LinearLayout getAllCheckboxLayout() {
        return linear_all_cbx;
    }

    @Override
    public CheckBox getAllCheckBox() {
        return checkbox_collect_all;
    }

    @Override
    public TextView getAllRemindText() {
        return tv_collect_all_remind;
    }

    @Override
    public TextView getAllBracketLeft() {
        return tv_collect_all_bracket1;
    }

    @Override
    public TextView getAllNumText() {
        return tv_collect_all_num;
    }

    @Override
    public TextView getAllBracketRight() {
        return tv_collect_all_bracket2;
    }

    @Override
    public LinearLayout getDeleteLayout() {
        return linear_collect_delete;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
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
    public LinearLayout getNotLoginLayout() {
        return linear_not_login;
    }

    /**
     * Called by the SwipeToLoadLayout listener registered in initView; it repeats the same 70001
     * request that onVisible makes.
     */
    @Override
    public void onRefresh() {
        presenter.requestData(70001);
    }
}
