package com.calvaro.shoppingguide.page.personal.setting;

import android.app.Activity;

/**
 * The user's settings.
 */
public class UserSettingNewActivity extends Activity {
}
