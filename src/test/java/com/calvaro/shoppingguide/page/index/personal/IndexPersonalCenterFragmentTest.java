package com.calvaro.shoppingguide.page.index.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.calvaro.shoppingguide.page.index.aindex.IndexActivity;
import com.calvaro.shoppingguide.page.index.personal.bean.ResponsePersonalModules.ModuleItem;
import com.calvaro.shoppingguide.page.personal.login.UserLoginActivity;
import com.calvaro.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.calvaro.shoppingguide.testing.TestServer;
import com.calvaro.shoppingguide.util.common.UserSession;
import com.dataoke.shoppingguide.app843866.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class IndexPersonalCenterFragmentTest {
    @Rule
    public TestServer server = new TestServer("{\"users\": [{\"token\": \"t1\", \"id\": \"1\", \"name\": \"Ann\","
            + " \"signed\": 0, \"sign_remind\": \"Sign in today\", \"points\": 1280, \"points_this_month\": 120,"
            + " \"points_last_month\": 300}],"
            + " \"personal_modules\": {\"tk_tools\": [{\"name\": \"Poster\", \"pic\": \"pic/red.png\"},"
            + " {\"name\": \"Report\", \"pic\": \"pic/blue.png\"}], \"activities\": []}}");

    private Activity open(String token) {
        UserSession.setToken(RuntimeEnvironment.getApplication(), token);
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ((android.view.ViewGroup) activity.findViewById(R.id.index_bottom_bar)).getChildAt(5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void signedOutOrUnknownTokenShowsLoginRegisterThatOpensSignIn() {
        for (String token : new String[]{null, "unknown"}) {
            Activity activity = open(token);
            assertEquals("登录/注册", text(activity, R.id.tv_personal_login_register));
            assertEquals(View.GONE, visibility(activity, R.id.linear_personal_point_info));
            activity.findViewById(R.id.tv_personal_login_register).performClick();
            assertEquals(UserLoginActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void signedInShowsNameSignStateAndPointsFromServer() {
        Activity activity = open("t1");
        assertEquals("Ann", text(activity, R.id.tv_personal_login_register));
        assertEquals(View.VISIBLE, visibility(activity, R.id.linear_not_sign_remind));
        assertEquals("Sign in today", text(activity, R.id.tv_not_sign_remind));
        assertEquals("1280", text(activity, R.id.tv_personal_module_point_info_num));
        assertEquals("120", text(activity, R.id.tv_personal_module_point_info_estimate_this_month));
        assertEquals("300", text(activity, R.id.tv_personal_module_point_info_estimate_last_month));
    }

    @Test
    public void modulesReplaceSkeletonFullGridListsItemsEmptyOnesHidden() {
        Activity activity = open(null);
        GridView tkTools = (GridView) activity.findViewById(R.id.grid_personal_center_tk_tools);
        assertTrue(activity.findViewById(R.id.skeleton_root).isAttachedToWindow());
        assertEquals(View.VISIBLE, visibility(activity, R.id.linear_personal_center_tk_tools_base));
        assertEquals(2, tkTools.getAdapter().getCount());
        assertEquals("Report", ((ModuleItem) tkTools.getAdapter().getItem(1)).getName());
        assertEquals(View.GONE, visibility(activity, R.id.linear_personal_center_activity_base));
        assertEquals(View.GONE, visibility(activity, R.id.linear_personal_center_tools_base));
        assertEquals(View.GONE, visibility(activity, R.id.linear_personal_center_config_act_base));
    }

    @Test
    public void settingsEntryOpensSettingsPage() {
        Activity activity = open(null);
        activity.findViewById(R.id.linear_personal_to_setting).performClick();
        assertEquals(UserSettingNewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w320dp-h240dp")
    public void scrollingFadesTitleBarIn() {
        Activity activity = open(null);
        View title = activity.findViewById(R.id.linear_personal_title_base);
        assertEquals(0f, title.getAlpha(), 0f);
        activity.findViewById(R.id.scroll_personal).scrollTo(0, 60);
        float halfway = title.getAlpha();
        assertTrue(halfway > 0f && halfway < 1f);
        activity.findViewById(R.id.scroll_personal).scrollTo(0, 1000);
        assertEquals(1f, title.getAlpha(), 0f);
    }
}
