package com.calvaro.shoppingguide.ui.fragment.base;

import android.app.Activity;

/**
 * Base of the bottom-bar tabs of the index page; the hosting activity is shared by all of them
 * while they are attached.
 */
public class BaseChildFragment extends BaseFragment {
    /**
     * Static, so all tabs share one value: the last to attach sets it and any detach clears it. In
     * subclasses this field hides BaseFragment's instance field of the same name.
     */
    protected static Activity activity;

    @Override
    protected void attach(Activity activity) {
        // This replaces BaseFragment's attach, so the instance field is not set.
        BaseChildFragment.activity = activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        BaseChildFragment.activity = null;
    }
}
