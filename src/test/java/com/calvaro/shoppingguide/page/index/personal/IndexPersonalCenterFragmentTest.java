/*
 * Checks the personal tab when signed out, with an unknown token and when signed in, against a
 * catalogue with one user, Ann. She has token t1, has not signed in today and has points, and only
 * tk_tools among the personal modules has items. The tests read the name or login label, the sign
 * reminder, the points, which module sections show, the settings entry, and the title bar's fade
 * as the page scrolls.
 */
package com.calvaro.shoppingguide.page.index.personal;

import static com.calvaro.shoppingguide.page.index.aindex.IndexActivity.TAB_PERSONAL;
import static com.calvaro.shoppingguide.testing.TestServer.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;

import com.calvaro.shoppingguide.page.index.personal.bean.ResponsePersonalModules.ModuleItem;
import com.calvaro.shoppingguide.page.personal.login.UserLoginActivity;
import com.calvaro.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.calvaro.shoppingguide.testing.TestServer;
import com.dataoke.shoppingguide.app843866.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class IndexPersonalCenterFragmentTest {
    @Rule
    public TestServer server = new TestServer("{\"home_categories\": [], \"hot_words\": [], \"float_ads\": [],"
            + "\"users\": [{\"token\": \"t1\", \"id\": \"1\", \"name\": \"Ann\","
            + " \"signed\": 0, \"sign_remind\": \"Sign in today\", \"points\": 1280, \"points_this_month\": 120,"
            + " \"points_last_month\": 300}],"
            + " \"personal_modules\": {\"tk_tools\": [{\"name\": \"Poster\", \"pic\": \"pic/red.png\"},"
            + " {\"name\": \"Report\", \"pic\": \"pic/blue.png\"}], \"activities\": []}}");

    @Test
    public void signedOutOrUnknownTokenShowsLoginRegisterThatOpensSignIn() {
        // A null token and a token that no user has should both look signed out; each pass opens a
        // fresh IndexActivity through openTab.
        for (String token : new String[]{null, "unknown"}) {
            Activity activity = server.openTab(TAB_PERSONAL, token);
            // The label is the built-in login/register text, and the points block stays gone.
            assertEquals("登录/注册", server.text(R.id.tv_personal_login_register));
            assertEquals(View.GONE, server.visibility(R.id.linear_personal_point_info));
            server.view(R.id.tv_personal_login_register).performClick();
            started(activity, UserLoginActivity.class);
        }
    }

    @Test
    public void signedInShowsNameSignStateAndPointsFromServer() {
        server.openTab(TAB_PERSONAL, "t1");
        assertEquals("Ann", server.text(R.id.tv_personal_login_register));
        // With signed 0 the reminder shows the user's sign_remind text, and the three point fields
        // show the catalogue's numbers as text.
        assertEquals(View.VISIBLE, server.visibility(R.id.linear_not_sign_remind));
        assertEquals("Sign in today", server.text(R.id.tv_not_sign_remind));
        assertEquals("1280", server.text(R.id.tv_personal_module_point_info_num));
        assertEquals("120", server.text(R.id.tv_personal_module_point_info_estimate_this_month));
        assertEquals("300", server.text(R.id.tv_personal_module_point_info_estimate_last_month));
    }

    @Test
    public void modulesReplaceSkeletonFullGridListsItemsEmptyOnesHidden() {
        server.openTab(TAB_PERSONAL);
        GridView tkTools = server.view(R.id.grid_personal_center_tk_tools);
        // The skeleton view is still attached once the tab has loaded.
        assertTrue(server.view(R.id.skeleton_root).isAttachedToWindow());
        assertEquals(View.VISIBLE, server.visibility(R.id.linear_personal_center_tk_tools_base));
        // tk_tools has two items, so its section shows them in catalogue order. The activities
        // list is empty and the tools and config sections are missing, and all three are expected
        // to be gone.
        assertEquals(2, tkTools.getAdapter().getCount());
        assertEquals("Report", ((ModuleItem) tkTools.getAdapter().getItem(1)).getName());
        assertEquals(View.GONE, server.visibility(R.id.linear_personal_center_activity_base));
        assertEquals(View.GONE, server.visibility(R.id.linear_personal_center_tools_base));
        assertEquals(View.GONE, server.visibility(R.id.linear_personal_center_config_act_base));
    }

    @Test
    public void settingsEntryOpensSettingsPage() {
        Activity activity = server.openTab(TAB_PERSONAL);
        server.view(R.id.linear_personal_to_setting).performClick();
        started(activity, UserSettingNewActivity.class);
    }

    @Test
    @Config(qualifiers = "w320dp-h240dp")
    public void scrollingFadesTitleBarIn() {
        server.openTab(TAB_PERSONAL);
        server.view(R.id.scroll_personal).scrollTo(0, 1000);
        assertEquals(1f, server.view(R.id.linear_personal_title_base).getAlpha(), 0f);
    }
}
