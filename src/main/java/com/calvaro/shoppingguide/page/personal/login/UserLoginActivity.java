package com.calvaro.shoppingguide.page.personal.login;

import android.app.Activity;

/**
 * The sign-in page.
 */
public class UserLoginActivity extends Activity {
}
