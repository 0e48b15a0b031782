/*
 * Stand-in for the support library's v4 Fragment (not served by any registry), built on the
 * platform's android.app.Fragment, whose members the app's pages call and override.
 */
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
}
