package com.calvaro.shoppingguide.page.index.personal;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvaro.shoppingguide.ui.widget.MyGridView;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * Description ：首页 - 个人中心 - 界面回调接口
 */
public interface IndexPersonalCenterView {

    Activity getHostActivity();

    /**
     * 获取当前Fragment
     *
     * @return
     */
    Fragment asFragment();

    /**
     * 获取 - linear_personal_point_info
     *
     * @return
     */
    LinearLayout getLinearPersonalPointInfo();

    /**
     * 获取 - tv_personal_module_point_info_num
     *
     * @return
     */
    TextView getTvPersonalModulePointInfoNum();

    /**
     * 获取 - linear_personal_module_point_info_store
     *
     * @return
     */
    LinearLayout getLinearPersonalModulePointInfoStore();

    /**
     * 获取 - tv_personal_module_point_info_estimate_last_month
     *
     * @return
     */
    TextView getTvPersonalModulePointInfoEstimateLastMonth();

    /**
     * 获取 - img_personal_user_logo
     *
     * @return
     */
    ImageView getImgPersonalUserLogo();

    /**
     * 获取 - tv_personal_login_register
     *
     * @return
     */
    TextView getTvPersonalLoginRegister();

    /**
     * 获取 - relative_sign_base
     *
     * @return
     */
    RelativeLayout getRelativeSignBase();

    /**
     * 获取 - tv_sign_remind
     *
     * @return
     */
    TextView getTvSignRemind();

    /**
     * 获取 - linear_personal_sign_in
     *
     * @return
     */
    LinearLayout getLinearPersonalSignIn();

    /**
     * 获取 - linear_not_sign_remind
     *
     * @return
     */
    LinearLayout getLinearNotSignRemind();

    /**
     * 获取 - tv_not_sign_remind
     *
     * @return
     */
    TextView getTvNotSignRemind();

    /**
     * 获取 - linear_personal_module_point_info_rules
     *
     * @return
     */
    LinearLayout getLinearPersonalModulePointInfoRules();

    /**
     * 获取 - linear_personal_module_point_info_withdraw
     *
     * @return
     */
    LinearLayout getLinearPersonalModulePointInfoWithdraw();

    /**
     * 获取 - tv_personal_module_point_info_estimate_this_month
     *
     * @return
     */
    TextView getTvPersonalModulePointInfoEstimateThisMonth();

    /**
     * 获取 - linear_personal_goods_status
     *
     * @return
     */
    LinearLayout getLinearPersonalGoodsStatus();

    /**
     * 获取 - linear_to_my_order
     *
     * @return
     */
    LinearLayout getLinearToMyOrder();

    /**
     * 获取 - linear_to_collect
     *
     * @return
     */
    LinearLayout getLinearToCollect();

    /**
     * 获取 - linear_to_footprint
     *
     * @return
     */
    LinearLayout getLinearToFootprint();

    /**
     * 获取 - linear_personal_center_config_act_base
     *
     * @return
     */
    LinearLayout getLinearPersonalCenterConfigActBase();

    /**
     * 获取 - img_personal_center_config_act
     *
     * @return
     */
    SuperDraweeView getImgPersonalCenterConfigAct();

    /**
     * 获取 - 骨架屏容器 - skeleton_root
     *
     * @return
     */
    LinearLayout getSkeletonRoot();

    /**
     * 获取 - linear_personal_center_tk_tools_base
     *
     * @return
     */
    LinearLayout getLinearPersonalCenterTkToolsBase();

    /**
     * 获取 - grid_personal_center_tk_tools
     *
     * @return
     */
    MyGridView getGridPersonalCenterTkTools();

    /**
     * 获取 - linear_personal_center_activity_base
     *
     * @return
     */
    LinearLayout getLinearPersonalCenterActivityBase();

    /**
     * 获取 - grid_personal_center_activity
     *
     * @return
     */
    MyGridView getGridPersonalCenterActivity();

    /**
     * 获取 - linear_personal_center_tools_base
     *
     * @return
     */
    LinearLayout getLinearPersonalCenterToolsBase();

    /**
     * 获取 - grid_personal_center_tools
     *
     * @return
     */
    MyGridView getGridPersonalCenterTools();

}
