package com.calvaro.shoppingguide.page.point;

import android.app.Activity;

/**
 * The daily sign-in page.
 */
public class SignInActivity extends Activity {
}
