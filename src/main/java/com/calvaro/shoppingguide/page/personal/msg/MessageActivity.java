package com.calvaro.shoppingguide.page.personal.msg;

import android.app.Activity;

/**
 * The signed-in user's messages.
 */
public class MessageActivity extends Activity {
}
