/*
 * Stand-in for the support library's FragmentActivity (not served by any registry), built on the
 * platform's android.app.Activity.
 */
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {

    /** getSupportFragmentManager */
    public h w_() {
        return new h(getFragmentManager());
    }
}
