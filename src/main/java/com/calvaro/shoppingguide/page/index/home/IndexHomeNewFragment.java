/*
 * Drives the shopping guide home screen: a header with search, sign-in and message entries, a tab
 * strip over a pager of category pages, a pop-up category grid, background overlays, floating ad
 * and back-to-top controls, and a network-error panel. Most views are kept in static fields so
 * that static helpers such as onKeyDown, loadCategories and the getters can reach them.
 * inflateView and onCreateView fill those fields, ButterKnife fills the instance fields, and
 * onDestroyView clears both. Loading and page handling go through a static IndexHomePresenter set
 * in createPresenter, which must have run before initView uses it. setCategoryPopShown opens and
 * closes the category pop-up and updates categoryState, categoryOpen, the toggle icon and the
 * floating controls.
 */
package com.calvaro.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cunoraz.gifview.library.GifView;
import com.dataoke.shoppingguide.app843866.R;
import com.calvaro.shoppingguide.common.record.HomeTabRecord;
import com.calvaro.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.calvaro.shoppingguide.page.personal.login.UserLoginActivity;
import com.calvaro.shoppingguide.page.personal.msg.MessageActivity;
import com.calvaro.shoppingguide.page.point.SignInActivity;
import com.calvaro.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.calvaro.shoppingguide.ui.widget.HackyViewPager;
import com.calvaro.shoppingguide.ui.widget.MyGridView;
import com.calvaro.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.calvaro.shoppingguide.util.statistics.PageTracker;
import com.calvaro.shoppingguide.util.analytics.event.core.EventParams;
import com.calvaro.shoppingguide.util.tracking.EventTracker;
import com.calvaro.shoppingguide.util.log.LogUtil;
import com.calvaro.shoppingguide.util.common.ScreenUtil;
import com.calvaro.shoppingguide.util.common.UserSession;
import com.calvaro.shoppingguide.util.network.NetworkSettings;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * 首页页面
 */
public class IndexHomeNewFragment extends BaseChildFragment implements OnClickListener, IndexHomeView {

    /**
     * Floating ad view that setCategoryPopShown hides while the pop-up is open and shows again on
     * close. It is set in inflateView and nulled in onDestroyView, so the static getter returns
     * null outside that window.
     */
    static LinearLayout dragFloatView;

    public static LinearLayout getDragFloatView() {
        return dragFloatView;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    public static TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    /**
     * Static entry point, so code without a fragment reference can trigger a category reload. It
     * dereferences the static presenter, so it only works between createPresenter and
     * onDestroyView, which nulls the presenter.
     */
    public static void loadCategories() {
        presenter.loadCategories();
    }

    /**
     * 返回悬浮广告条形容器
     * @return
     */
    @Override
    public LinearLayout getFloatBaseLayout() {
        // linearFloatBase is looked up in onCreateView, where its right margin is also set, not in
        // inflateView.
        return linearFloatBase;
    }
    /**
     * 返回悬浮广告内容关闭layout
     * @return
     */
    @Override
    public LinearLayout getFloatCloseLayout() {
        return linearFloatClose;
    }

    /**
     * 返回悬浮广告内容View
     * @return
     */
    @Override
    public SuperDraweeView getFloatContentView() {
        return imageFloatContent;
    }

    /**
     * 大背景View
     */
    public static View bannerBackground;
    /**
     * Overlay that setNor1Alpha toggles together with pickFixationBase3; onPageSelected shows it
     * on every page except the first.
     */
    public static View nor1Background;
    /**
     * Overlay that setNor2Alpha toggles together with pickFixationBase4; it is shown while the
     * category pop-up is open.
     */
    public static View nor2Background;
    public static View norBackground;
    public static LinearLayout pickFixationBase1;
    public static LinearLayout pickFixationBase2;
    public static LinearLayout pickFixationBase3;
    public static LinearLayout pickFixationBase4;
    private static View lineSnapTop;
    private static View lineSnapBottom;
    private static LinearLayout strategyBase;
    private static LinearLayout categoryPopBase;
    private static MyGridView categoryGrid;
    private static View popCloseView;
    /**
     * Pager of category pages. The selected index drives the page-0 styling in onPageSelected, and
     * switchPage, onNewIntent and grid taps move it.
     */
    public static HackyViewPager viewPager;
    /**
     * 分类选取提示
     */
    private static LinearLayout categoryPickRemind;
    private static ImageView imgCategoryPickPic;
    /**
     * Reset to false in onDestroyView, together with saving the home tab record.
     */
    public static boolean homeActive = false;
    /**
     * Mirrors the last value passed to setCategoryPopShown, including a close request that found
     * the pop-up already hidden.
     */
    public static boolean categoryOpen = false;
    /**
     * 分类table切换动画
     */
    private static Animation categoryAnimation;
    /**
     * 分类选取按钮的状态：1：打开；0：关闭；默认：0；
     */
    private static int categoryState;
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatBtnToTop;
    private static RelativeLayout relativeFloatBtn;

    /**
     * Returns the ButterKnife-bound button, so it is null once ButterKnife.unbind has run in
     * onDestroyView.
     */
    @Override
    public LinearLayout getStrategyBtn() {
        return linear_index_home_strategy_btn;
    }

    public static View getPickFixationBase2() {
        return pickFixationBase2;
    }

    public static View getPickFixationBase1() {
        return pickFixationBase1;
    }

    public static View getNorBackground() {
        return norBackground;
    }

    /**
     * Static container of the floating ad strip, exposed through getFloatBaseLayout; onCreateView
     * sets it and gives it its right margin.
     */
    public static LinearLayout linearFloatBase;
    @Bind(R.id.linear_float_close) LinearLayout linearFloatClose;
    @Bind(R.id.image_float_index_ad) SuperDraweeView imageFloatContent;
    @Bind(R.id.linear_net_error_reload) LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting) TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload) Button btnErrorReload;

    public static View getBannerBackground() {
        return bannerBackground;
    }

    /**
     * Static because static helpers such as loadCategories and onKeyDown's close path need it.
     * createPresenter replaces it, and onDestroyView destroys it and sets it to null. Calls after
     * that throw unless they are wrapped, as in onVisible and onInvisible.
     */
    private static IndexHomePresenter presenter;
    /**
     * Not bound by ButterKnife, because it lives in layout_index_home_indicator_tab, which
     * initView inflates and adds at runtime.
     */
    private CustomTabLayout indexTabLayout;
    @Bind(R.id.linear_index_home_search_base) LinearLayout linear_index_home_search_base;
    @Bind(R.id.tv_index_home_search_recommend) TextView tv_index_home_search_recommend;
    @Bind(R.id.relative_index_home_sign_base) RelativeLayout relative_index_home_sign_base;
    @Bind(R.id.linear_index_home_not_sign_base) LinearLayout linear_index_home_not_sign_base;
    @Bind(R.id.img_index_home_not_sign_pic) ImageView img_index_home_not_sign_pic;
    @Bind(R.id.tv_index_home_not_sign_remind) TextView tv_index_home_not_sign_remind;
    @Bind(R.id.linear_index_home_sign_base) LinearLayout linear_index_home_sign_base;
    @Bind(R.id.gf_index_home_sign_pic) GifView gf_index_home_sign_pic;
    @Bind(R.id.v_p_holder) View v_p_holder;
    @Bind(R.id.linear_index_home_msg_base) LinearLayout linear_index_home_msg_base;
    @Bind(R.id.v_index_home_msg_point) View v_index_home_msg_point;
    @Bind(R.id.index_home_strategy_base) LinearLayout index_home_strategy_base;
    @Bind(R.id.linear_index_home_strategy_btn) LinearLayout linear_index_home_strategy_btn;
    @Bind(R.id.frame_index_home_tab_base) FrameLayout frame_index_home_tab_base;
    @Bind(R.id.tv_index_home_pick_fixation1) TextView tv_index_home_pick_fixation1;
    @Bind(R.id.tv_index_home_pick_fixation2) TextView tv_index_home_pick_fixation2;
    @Bind(R.id.tv_index_home_pick_fixation) TextView tv_index_home_pick_fixation;
    @Bind(R.id.linear_index_home_pick_fixation_base) LinearLayout linear_index_home_pick_fixation_base;
    @Bind(R.id.linear_index_home_category_pick_open) LinearLayout linear_index_home_category_pick_open;

    public static View getLineSnapTop() {
        return lineSnapTop;
    }

    public static View getLineSnapBottom() {
        return lineSnapBottom;
    }

    public static View getStrategyBase() {
        return strategyBase;
    }

    private LinearLayout topBase;

    /**
     * Passes tag through the arguments bundle under the key "tag", so it survives when the system
     * re-creates the fragment.
     */
    public static IndexHomeNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        IndexHomeNewFragment fragment = new IndexHomeNewFragment();
        args.putString("tag", tag);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 返回键：分类弹层打开时先关闭弹层
     */
    public static boolean onKeyDown(int keyCode, KeyEvent event) {
        // Starts as true, so any key other than back is reported as handled. For back, it stays
        // true only when an open pop-up was closed; false lets the caller carry on with its normal
        // back handling. categoryPopBase must be set, so this only works between inflateView and
        // onDestroyView.
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (categoryPopBase.isShown()) {
                setCategoryPopShown(false);
            } else {
                handled = false;
            }
        }
        return handled;
    }

    @Override protected void inflateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's view is attached to the container by the
        // fragment machinery after onCreateView returns.
        rootView = inflater.inflate(R.layout.fragment_index_home_new, viewGroup, false);
        topBase = (LinearLayout) rootView.findViewById(R.id.index_home_new_top_base);
        // The header gets top padding equal to the status bar height, with the other sides at
        // zero. For example, a 72 px status bar gives 72 px of top padding.
        int padTop = ScreenUtil.getStatusBarHeight();
        topBase.setPadding(0, padTop, 0, 0);
        bannerBackground = rootView.findViewById(R.id.v_home_all_bac_banner);
        norBackground = rootView.findViewById(R.id.v_home_all_bac_nor);
        nor1Background = rootView.findViewById(R.id.v_home_all_bac_nor1);
        nor2Background = rootView.findViewById(R.id.v_home_all_bac_nor2);
        pickFixationBase1 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base1);
        pickFixationBase2 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base2);
        pickFixationBase3 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base3);
        pickFixationBase4 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base4);
        // Passing 0 makes both overlay pairs GONE as well as transparent, so the first page and
        // the closed pop-up start with no overlay. These calls need the lookups above: run
        // earlier, the exception inside would be swallowed and the overlays would keep their
        // layout state.
        setNor1Alpha(0);
        setNor2Alpha(0);
        lineSnapTop = rootView.findViewById(R.id.index_home_line_snap_top);
        lineSnapBottom = rootView.findViewById(R.id.index_home_line_snap_bottom);
        strategyBase = (LinearLayout) rootView.findViewById(R.id.index_home_strategy_base);
        categoryPopBase = (LinearLayout) rootView.findViewById(R.id.index_home_category_pop_base);
        categoryGrid = (MyGridView) rootView.findViewById(R.id.index_home_grid_pop_category);
        popCloseView = rootView.findViewById(R.id.index_home_v_pop_close);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        categoryPickRemind = (LinearLayout) rootView.findViewById(R.id.linear_index_home_category_pick_remind);
        imgCategoryPickPic = (ImageView) rootView.findViewById(R.id.img_index_home_category_pick_pic);
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        dragFloatView = (LinearLayout) rootView.findViewById(R.id.drag_float_view_index_ad);
    }

    @Override protected void initView() {
        //1.tab
        frame_index_home_tab_base.addView(
            LayoutInflater.from(getActivity()).inflate(R.layout.layout_index_home_indicator_tab, frame_index_home_tab_base, false));
        // The tab layout can only be found after addView, because until then it is not in the
        // frame's hierarchy.
        indexTabLayout = (CustomTabLayout) frame_index_home_tab_base.findViewById(R.id.index_home_custom_tab);
        indexTabLayout.setTabTextSize(14, 14);
        // The value from dpToPx(28.0) is negated before it is passed as the tab layout's scroll
        // offset.
        int mWidth = -ScreenUtil.dpToPx(28.0);
        indexTabLayout.setScrollOffset(mWidth);
        //2.数据
        presenter.loadCategories();
        presenter.loadFloatAd();
        presenter.loadRedPacket();
        presenter.loadCategoryRemind();
        //3.绑定点击
        linear_index_home_search_base.setOnClickListener(this);//搜索
        relative_index_home_sign_base.setOnClickListener(this);//签到
        linear_index_home_msg_base.setOnClickListener(this);  //消息

        //4.分类数据对应的viewPager监听
        imgCategoryPickPic.setBackgroundResource(R.drawable.icon_index_home_category_btn);
        // categoryState is static and may still be 1 from an earlier view. Resetting it here
        // matches the closed-state icon set just above.
        categoryState = 0;
        // Both the close strip and the pop-up container close the pop-up. Because categoryPopBase
        // itself is clickable, taps on its empty area close it as well.
        popCloseView.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                setCategoryPopShown(false);
            }
        });
        categoryPopBase.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                setCategoryPopShown(false);
            }
        });
        linear_index_home_category_pick_open.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                // In state 0 the grid is reloaded and wired, then opened. In state 1 the pop-up is
                // closed and the pager is made non-focusable.
                if (categoryState == 0) {
                    setupCategoryGrid();
                    setCategoryPopShown(true);
                } else if (categoryState == 1) {
                    setCategoryPopShown(false);
                    viewPager.setFocusable(false);
                }
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Page 0 shows the fixed pick label in color_white and hides the nor1 overlay. Any
            // other page switches the label to color_white_70 and shows the overlay; for example,
            // selecting page 3 calls setNor1Alpha(1).
            @Override public void onPageSelected(int position) {
                if (position == 0) {
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white));
                    setNor1Alpha(0);
                } else {
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white_70));
                    setNor1Alpha(1);
                }
            }

            @Override public void onPageScrollStateChanged(int state) {
            }
        });

        linear_index_home_pick_fixation_base.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View view) {
                // Scrolls the tab strip back to its start before jumping to page 0, so the first
                // tab is visible again. switchPage also closes the pop-up.
                indexTabLayout.scrollTo(0, 0);
                switchPage(0);
            }
        });
        //5.签到签到控件内部
        gf_index_home_sign_pic.setGifResource(R.drawable.icon_index_home_sign_gif);
        setupNetSettingClick();
    }

    public void setupNetSettingClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                NetworkSettings.open(getActivity());
            }
        });
    }

    /**
     * Empty: loading is done in initView, and refreshing in onVisible.
     */
    @Override protected void lazyLoad() {
    }

    //首页 频道可见回调
    @Override protected void onVisible() {
        super.onVisible();
        // Reports the page view with an empty page name.
        PageTracker.trackPage(getContext(), "");

        // presenter is static and becomes null in onDestroyView. Any exception here, that null
        // included, is swallowed so the visibility callback below still runs.
        try {
            presenter.refreshRedPacket();
            presenter.refreshFloatAd();
        } catch (Exception e) {
        }
        // Receives true here; onInvisible sends false.
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    /**
     * Opening shows the pop-up, the nor2 overlay and the reminder, switches the icon to its close
     * form, plays the show animation and hides the floating button and drag view. Closing switches
     * the icon back at once, but does the rest only when the pop-up is actually on screen;
     * otherwise categoryState is left as it was.
     */
    private static void setCategoryPopShown(boolean isShown) {
        categoryOpen = isShown;
        if (isShown) {
            setNor2Alpha(1);
            imgCategoryPickPic.setBackgroundResource(R.drawable.icon_index_home_category_close);
            categoryPopBase.setVisibility(View.VISIBLE);
            // activity is read inside a static method, so it is a static field of the base class,
            // shared by its fragments.
            categoryAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            categoryGrid.startAnimation(categoryAnimation);
            categoryPickRemind.setVisibility(View.VISIBLE);
            categoryState = 1;
            // INVISIBLE, unlike GONE, keeps the floating button's space in the layout.
            relativeFloatBtn.setVisibility(View.INVISIBLE);
            dragFloatView.setVisibility(View.GONE);
        } else {
            imgCategoryPickPic.setBackgroundResource(R.drawable.icon_index_home_category_btn);
            // isShown also requires every ancestor to be visible, so a pop-up under a hidden
            // parent is treated as closed and left alone.
            if (categoryPopBase.isShown()) {
                setNor2Alpha(0);
                dragFloatView.setVisibility(View.VISIBLE);
                categoryAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                categoryGrid.startAnimation(categoryAnimation);
                // The reminder goes away as the dismiss animation begins, while the container
                // stays VISIBLE until the animation ends, so the grid can play its exit animation.
                categoryAnimation.setAnimationListener(new AnimationListener() {
                    @Override public void onAnimationStart(Animation animation) {
                        categoryPickRemind.setVisibility(View.GONE);
                    }

                    @Override public void onAnimationEnd(Animation animation) {
                        popCloseView.setClickable(true);
                        categoryPopBase.setVisibility(View.GONE);
                    }

                    @Override public void onAnimationRepeat(Animation animation) {
                    }
                });
                // categoryState returns to 0 as soon as the dismiss starts, before the container
                // is hidden at the animation's end.
                categoryState = 0;
            }
        }
    }

    /**
     * Exactly 1 makes nor1Background and pickFixationBase3 VISIBLE, and exactly 0 makes them GONE.
     * Any other value, such as 0.5, changes only their alpha and keeps the current visibility.
     * Exceptions are swallowed, so calls while these views are null, before inflateView or after
     * onDestroyView, fail silently.
     */
    private static void setNor1Alpha(float from) {
        try {
            if(from == 1){
                nor1Background.setVisibility(View.VISIBLE);
                pickFixationBase3.setVisibility(View.VISIBLE);
            }else if(from == 0){
                nor1Background.setVisibility(View.GONE);
                pickFixationBase3.setVisibility(View.GONE);
            }
            nor1Background.setAlpha(from);
            pickFixationBase3.setAlpha(from);
        }catch (Exception e){}
    }

    /**
     * Follows the same 1, 0 and other-value rules as setNor1Alpha, applied to nor2Background and
     * pickFixationBase4.
     */
    private static void setNor2Alpha(float from) {
        try {
            if(from == 1){
                nor2Background.setVisibility(View.VISIBLE);
                pickFixationBase4.setVisibility(View.VISIBLE);
            }else if(from == 0){
                nor2Background.setVisibility(View.GONE);
                pickFixationBase4.setVisibility(View.GONE);
            }
            nor2Background.setAlpha(from);
            pickFixationBase4.setAlpha(from);
        }catch (Exception e){}
    }

    //首页 频道不可见回调
    @Override protected void onInvisible() {
        super.onInvisible();
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
        // Stops the presenter's ad carousel while the page is hidden. It is wrapped so a destroyed
        // presenter cannot break the visibility change.
        try {
            presenter.stopAdCarousel();
        } catch (Exception e) {
        }
        if (isPrepared) {
            LogUtil.log("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }

    /**
     * Callback for the visibility changes reported by onVisible (true) and onInvisible (false).
     */
    public interface OnVisibilityChangeListener {
        void onVisibilityChanged(boolean isVisible);
    }

    private OnVisibilityChangeListener visibilityListener;

    @Override public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override public void onResume() {
        super.onResume();
        LogUtil.log("IndexTodayNewsFragment_onResume---->");
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);//rootView
        // Binds the view returned by the base class, so the @Bind fields are only usable from here
        // on.
        ButterKnife.bind(this, rootView);
        linearFloatBase = (LinearLayout) rootView.findViewById(R.id.linear_float_base);
        LayoutParams layoutParams = linearFloatBase.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }
        // When the strip already has MarginLayoutParams, only the right margin becomes 10 dp and
        // the other margins are kept. Otherwise, including the null case where fresh WRAP_CONTENT
        // params are made, the params are copied into new MarginLayoutParams with margins 0, 0, 10
        // dp, 0.
        if (layoutParams instanceof android.view.ViewGroup.MarginLayoutParams) {
            ((MarginLayoutParams) layoutParams).rightMargin = ScreenUtil.dpToPx(10.0);
        } else {
            MarginLayoutParams marginParams = new MarginLayoutParams(layoutParams);
            marginParams.setMargins(0, 0, ScreenUtil.dpToPx(10.0), 0);
            layoutParams = marginParams;
        }
        // setLayoutParams is called in both branches, so the changed margin takes effect even when
        // the existing params object was edited in place.
        linearFloatBase.setLayoutParams(layoutParams);
        return rootView;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // destroy must run while presenter is still set; it is nulled a few lines below.
        presenter.destroy();
        ButterKnife.unbind(this);
        HomeTabRecord.save("-1");
        homeActive = false;
        presenter = null;
        // Static view fields outlive the fragment, so they are cleared to drop references to this
        // hierarchy and its context. After this, the static getters return null.
        bannerBackground = nor1Background = nor2Background = norBackground = lineSnapTop = lineSnapBottom = popCloseView = null;
        pickFixationBase1 = pickFixationBase2 = pickFixationBase3 = pickFixationBase4 = null;
        strategyBase = categoryPopBase = categoryPickRemind = linearFloatBtnNum = linearFloatBtnToTop = null;
        dragFloatView = linearFloatBase = null;
        categoryGrid = null;
        viewPager = null;
        imgCategoryPickPic = null;
        categoryAnimation = null;
        tvFloatBtnNumCurrent = tvFloatBtnNumTotal = null;
        relativeFloatBtn = null;
    }

    /**
     * Replaces the shared static presenter; every static helper in this class uses whichever
     * presenter was created last.
     */
    @Override public void createPresenter() {
        presenter = new IndexHomePresenter(this);
    }

    @Override public void onNewIntent(Intent intent) {
        LogUtil.log("IndexHomeNewFragment---onNewIntent--push--intent-->" + intent);
        String intentType = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentData = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.log("IndexHomeNewFragment--onNewIntent-push-intent_from_type-->" + intentType);
        // Both the INTENT_FROM_TYPE extra and the serialized intentBean must be present, otherwise
        // the intent is ignored.
        if (intentType == null || intentData == null) {
            return;
        }
        int type = intentData.getType();
        // Type 6 treats the bean's url as a category name, closes the pop-up and asks the
        // presenter to open that category. Type 13 jumps without animation to page 0 and forwards
        // the whole intent to that page. Other types do nothing.
        switch (type) {
            case 6:
                String categoryName = intentData.getUrl();
                setCategoryPopShown(false);
                presenter.openCategory(categoryName);
                break;
            case 13:
                viewPager.setCurrentItem(0, false);
                presenter.getPage(0).onNewIntent(intent);
                break;
        }
    }

    /**
     * 切换分页
     * @param position
     */
    private void switchPage(int position) {
        // Closes the pop-up before changing page, then scrolls to the page with animation (true).
        setCategoryPopShown(false);
        viewPager.setCurrentItem(position, true);
    }

    /**
     * Runs on every opening: the presenter reloads the grid and the click listener is replaced. A
     * tapped grid position is used directly as the pager index, so the grid items must be in the
     * same order as the pages.
     */
    private void setupCategoryGrid() {
        presenter.loadCategoryGrid();
        categoryGrid.setOnItemClickListener(new OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switchPage(position);
                // Runs after switchPage has closed the pop-up, so the floating button stays
                // INVISIBLE after a grid pick.
                relativeFloatBtn.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override public void onClick(View v) {
        // Only these three ids are routed here; any other id falls through with no effect.
        switch (v.getId()) {
            case R.id.linear_index_home_msg_base://消息
                onMessageClick();
                break;
            case R.id.linear_index_home_search_base://搜索
                onSearchClick();
                break;
            case R.id.relative_index_home_sign_base://签到
                onSignClick();
                break;
        }
    }

    /**
     * 搜索点击
     */
    private void onSearchClick() {
        setCategoryPopShown(false);
        presenter.openSearch();
    }

    /**
     * 点击消息
     */
    private void onMessageClick() {
        setCategoryPopShown(false);
        //【1】事件追踪
        EventParams eventParams = new EventParams();
        eventParams.setType("click");
        eventParams.setPosition("");
        eventParams.setGroupCode("");
        eventParams.setFlow("normal");
        EventTracker.trackEvent(getActivity().getApplicationContext(), eventParams.getType(), eventParams.getPosition(),
            eventParams.getGroupCode(), eventParams.getFlow(), eventParams.getExtra());
        // The route built from the same empty values is passed to MessageActivity inside the
        // intentBean. Users who are not logged in go to the login screen, which gets no extras.
        String fromRoute = EventTracker.buildRoute(false, eventParams.getGroupCode(), eventParams.getPosition());//追踪来源路由
        //【2】跳专用页
        if (UserSession.isLoggedIn(getContext())) {
            Intent i = new Intent(getContext(), MessageActivity.class);
            IntentDataBean intentBean = new IntentDataBean();
            intentBean.setEventRoute(fromRoute);
            Bundle bd = new Bundle();
            bd.putSerializable("intentBean", intentBean);
            i.putExtras(bd);
            activity.startActivity(i);
        } else {
            Intent i = new Intent(getContext(), UserLoginActivity.class);
            activity.startActivity(i);
        }
    }

    /**
     * 点击签到
     */
    private void onSignClick() {
        setCategoryPopShown(false);
        //【1】事件追踪
        EventParams eventParams = new EventParams();
        eventParams.setType("click");
        eventParams.setPosition("");
        eventParams.setGroupCode("");
        eventParams.setFlow("normal");
        EventTracker.trackEvent(getActivity().getApplicationContext(), eventParams.getType(), eventParams.getPosition(),
            eventParams.getGroupCode(), eventParams.getFlow(), eventParams.getExtra());
        // SignInActivity gets no extras, so unlike the message path no route is passed on.
        EventTracker.buildRoute(false, eventParams.getGroupCode(), eventParams.getPosition());
        //【2】跳专用页
        if (UserSession.isLoggedIn(getContext())) {
            Intent i = new Intent(getContext(), SignInActivity.class);
            activity.startActivity(i);
        } else {
            Intent i = new Intent(getContext(), UserLoginActivity.class);
            activity.startActivity(i);
        }
    }

    // 以下IndexHomeView接口实现

    @Override public TextView getSearchRecomView() {
        // These getters give IndexHomeView callers the fragment's views. Those backed by @Bind
        // fields return null after ButterKnife.unbind, and the static ones return null after
        // onDestroyView clears them.
        return tv_index_home_search_recommend;
    }

    @Override public RelativeLayout getSignView() {
        return relative_index_home_sign_base;
    }

    @Override public LinearLayout getNotSignV() {
        return linear_index_home_not_sign_base;
    }

    @Override public LinearLayout getSignV() {
        return linear_index_home_sign_base;
    }

    @Override public View getPlaceV() {
        return v_p_holder;
    }

    @Override public View getMsgPointV() {
        return v_index_home_msg_point;
    }

    @Override public LinearLayout getStgBView() {
        // Returns the static strategyBase found with findViewById, not the bound
        // index_home_strategy_base field. Both refer to the view under the same id.
        return strategyBase;
    }

    @Override public Activity getAct() {
        // activity is the base class's static field, the same one setCategoryPopShown uses.
        return activity;
    }

    @Override public Fragment getFrag() {
        return this;
    }

    @Override public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override public CustomTabLayout getTablayout() {
        return indexTabLayout;
    }

    @Override public MyGridView getCatGrid() {
        return categoryGrid;
    }

    @Override public LinearLayout getErrLayout() {
        return linearErrorReload;
    }
}
