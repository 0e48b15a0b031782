/*
 * Stand-in for the support library's FragmentActivity (not served by any registry), built on the
 * platform's android.app.Activity.
 */
package android.support.v4.app;

import android.app.Activity;
import android.app.FragmentManager;

public class FragmentActivity extends Activity {

    public FragmentManager getSupportFragmentManager() {
        return getFragmentManager();
    }
}
