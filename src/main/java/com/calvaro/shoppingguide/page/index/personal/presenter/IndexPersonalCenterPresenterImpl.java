/*
 * Drives the personal-center tab. init wires the name and collect entries and shows a skeleton;
 * loadUserInfo and loadModules then each fetch on an IO thread and render on the main thread. The
 * signedIn flag, set while the user is rendered, decides whether tapping the name opens the
 * sign-in page. The skeleton stays up until the first modules reply or failure. A failed fetch
 * renders the same as no data: the signed-out header, or hidden module sections.
 */
package com.calvaro.shoppingguide.page.index.personal.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.Priority;
import com.calvaro.shoppingguide.network.ApiClient;
import com.calvaro.shoppingguide.page.index.aindex.IndexActivity;
import com.calvaro.shoppingguide.page.index.personal.IndexPersonalCenterView;
import com.calvaro.shoppingguide.page.index.personal.adapter.PersonalModuleGridAdapter;
import com.calvaro.shoppingguide.page.index.personal.bean.ResponsePersonalModules;
import com.calvaro.shoppingguide.page.index.personal.bean.ResponsePersonalUserInfo;
import com.calvaro.shoppingguide.page.personal.login.UserLoginActivity;
import com.calvaro.shoppingguide.ui.widget.MyGridView;
import com.calvaro.shoppingguide.util.common.UserSession;
import com.calvaro.shoppingguide.util.log.LogUtil;
import com.calvaro.shoppingguide.util.picload.PicLoader;
import com.dataoke.shoppingguide.app843866.R;
import com.dtk.lib_net.params.ParamsBuilder;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import java.util.Collections;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 首页 - 个人中心 - Presenter: the user's info and points from {@code personal/user_info}, the
 * configured activity picture and the tool grids from {@code personal/modules}.
 */
public class IndexPersonalCenterPresenterImpl implements IndexPersonalCenterPresenter {
    private final IndexPersonalCenterView view;
    /**
     * Non-null from init until the first showModules call, which hides it and clears it so that
     * later loads skip hiding it again.
     */
    private SkeletonScreen skeleton;
    /**
     * Set only by showUser; it stays false until the first user result arrives, so an early tap on
     * the name opens sign-in.
     */
    private boolean signedIn;

    public IndexPersonalCenterPresenterImpl(IndexPersonalCenterView view) {
        this.view = view;
    }

    private Activity activity() {
        return view.getHostActivity();
    }

    @Override
    public void init() {
        view.getTvPersonalLoginRegister().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When signed in, the label shows the user's name and tapping it does nothing.
                if (!signedIn) {
                    activity().startActivity(new Intent(activity(), UserLoginActivity.class));
                }
            }
        });
        // The cast assumes the host is an IndexActivity; any other host throws ClassCastException
        // on tap.
        view.getLinearToCollect().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((IndexActivity) activity()).switchTab(IndexActivity.TAB_FAVORITE);
            }
        });
        // The skeleton covers the root until showModules runs; loadUserInfo never touches it.
        skeleton = Skeleton.bind(view.getSkeletonRoot()).load(R.layout.view_layout_skeleton_personal_center).show();
    }

    @Override
    public void loadUserInfo() {
        Context context = activity();
        // A signed-out session skips the request and shows the signed-out header at once.
        if (!UserSession.isLoggedIn(context)) {
            showUser(null);
            return;
        }
        // The request runs on an IO thread and the result comes back on the main thread, where the
        // views may be changed.
        ApiClient.create(ApiClient.BASE_URL)
                .fetchPersonalUserInfo(ParamsBuilder.build(Collections.singletonMap("r", "personal/user_info"), context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> showUser(response.getData()), error -> {
                    // An error is logged and then handled like a signed-out user, so the login
                    // prompt shows and signedIn becomes false.
                    LogUtil.error("personal/user_info: " + error);
                    showUser(null);
                });
    }

    /** Shows the user, or the signed-out state when there is none. */
    private void showUser(ResponsePersonalUserInfo.UserInfo user) {
        // The sign base, points and goods-status sections share one visibility, shown only when
        // signed in.
        signedIn = user != null;
        int shownWhenSignedIn = signedIn ? View.VISIBLE : View.GONE;
        view.getRelativeSignBase().setVisibility(shownWhenSignedIn);
        view.getLinearPersonalPointInfo().setVisibility(shownWhenSignedIn);
        view.getLinearPersonalGoodsStatus().setVisibility(shownWhenSignedIn);
        // When signed out, the default logo and login text are shown; the sign and points fields
        // keep any old text but stay hidden.
        if (!signedIn) {
            view.getTvPersonalLoginRegister().setText(R.string.personal_login_register);
            view.getImgPersonalUserLogo().setImageResource(R.drawable.personal_user_logo_default);
            return;
        }
        view.getTvPersonalLoginRegister().setText(user.getName());
        PicLoader.load(activity(), user.getAvatar(), 0, 0, Priority.NORMAL, view.getImgPersonalUserLogo());
        // Exactly one of the signed panel and the not-signed reminder is visible.
        view.getLinearPersonalSignIn().setVisibility(user.isSigned() ? View.VISIBLE : View.GONE);
        view.getLinearNotSignRemind().setVisibility(user.isSigned() ? View.GONE : View.VISIBLE);
        view.getTvNotSignRemind().setText(user.getSign_remind());
        // Points are ints shown as plain decimal text, so 1250 shows as "1250".
        view.getTvPersonalModulePointInfoNum().setText(String.valueOf(user.getPoints()));
        view.getTvPersonalModulePointInfoEstimateThisMonth().setText(String.valueOf(user.getPoints_this_month()));
        view.getTvPersonalModulePointInfoEstimateLastMonth().setText(String.valueOf(user.getPoints_last_month()));
    }

    @Override
    public void loadModules() {
        ApiClient.create(ApiClient.BASE_URL)
                .fetchPersonalModules(ParamsBuilder.build(Collections.singletonMap("r", "personal/modules"), activity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> showModules(response.getData()), error -> {
                    LogUtil.error("personal/modules: " + error);
                    showModules(null);
                });
    }

    /** Fills the activity picture and the grids (each hidden when empty) and takes the skeleton away. */
    private void showModules(ResponsePersonalModules.Modules modules) {
        // Only the first reply or error finds a skeleton to hide.
        if (skeleton != null) {
            skeleton.hide();
            skeleton = null;
        }
        // Null modules (as after an error) or a null or empty picture hides the activity banner;
        // for example, "" gives GONE and no load.
        String pic = modules == null ? null : modules.getConfig_act_pic();
        view.getLinearPersonalCenterConfigActBase().setVisibility(TextUtils.isEmpty(pic) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(pic)) {
            PicLoader.load(activity(), pic, 0, 0,
                    Priority.NORMAL, view.getImgPersonalCenterConfigAct());
        }
        // Each section is decided on its own, so an empty list hides only its own section.
        showGrid(view.getLinearPersonalCenterTkToolsBase(), view.getGridPersonalCenterTkTools(),
                modules == null ? null : modules.getTk_tools());
        showGrid(view.getLinearPersonalCenterActivityBase(), view.getGridPersonalCenterActivity(),
                modules == null ? null : modules.getActivities());
        showGrid(view.getLinearPersonalCenterToolsBase(), view.getGridPersonalCenterTools(),
                modules == null ? null : modules.getTools());
    }

    private void showGrid(LinearLayout base, MyGridView grid, List<ResponsePersonalModules.ModuleItem> items) {
        // A null or empty list hides the section but still gets an adapter over an empty list, so
        // the grid drops any cells from an earlier load.
        boolean empty = items == null || items.isEmpty();
        base.setVisibility(empty ? View.GONE : View.VISIBLE);
        grid.setAdapter(new PersonalModuleGridAdapter(activity(), empty
                ? Collections.<ResponsePersonalModules.ModuleItem>emptyList() : items));
    }
}
