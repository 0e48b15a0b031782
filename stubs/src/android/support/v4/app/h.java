/*
 * Stand-in for the support library's FragmentManager (short name h, as the app's files call it),
 * a handle on the platform's android.app.FragmentManager.
 */
package android.support.v4.app;

import android.app.FragmentManager;

public class h {
    private final FragmentManager manager;

    public h(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentManager getManager() {
        return manager;
    }
}
