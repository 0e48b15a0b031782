package com.calvaro.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the pages: makes the presenter, inflates and binds the page, then runs its set-up, and
 * tells it when it is shown or hidden (in a pager by setUserVisibleHint, as a tab by being shown or
 * hidden). A page loads lazily: lazyLoad runs each time it is shown.
 */
public class BaseFragment extends Fragment {
    protected View rootView;
    protected Activity activity;
    /** The page has set its views up and may load. */
    protected boolean isPrepared;
    /** The view has been inflated and bound. */
    protected boolean isViewCreated;
    protected boolean isVisibleToUser;
    /** The page has been shown once after it was prepared. */
    protected boolean hasLoadedOnce;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attach((Activity) context);
    }

    protected void attach(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Visible only when the hint is true and the page is not hidden.
        isVisibleToUser = getUserVisibleHint() && !isHidden();
        createPresenter();
        inflateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        // Set only after binding; before this, changeVisibility just records the state.
        isViewCreated = true;
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        // The first onVisible waits until initView has run, so lazyLoad finds the views set up.
        if (isVisibleToUser) {
            onVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        changeVisibility(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        changeVisibility(!hidden);
    }

    private void changeVisibility(boolean visible) {
        // A repeated state is ignored, so lazyLoad runs once per showing, not once per callback.
        if (visible == isVisibleToUser) {
            return;
        }
        isVisibleToUser = visible;
        // With no view yet, only the state is kept; onActivityCreated calls onVisible later.
        if (!isViewCreated) {
            return;
        }
        if (visible) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The page is no longer prepared once its view is gone, so hasLoadedOnce stays as it was
        // until isPrepared is set again.
        isViewCreated = false;
        isPrepared = false;
    }

    protected Context getTrackContext() {
        return getContext();
    }

    /** Inflates the page into rootView. */
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    /** Sets the bound views up. */
    protected void initView() {
    }

    public void createPresenter() {
    }

    protected void lazyLoad() {
    }

    /**
     * lazyLoad runs before hasLoadedOnce is set, so on the first prepared showing it sees false
     * and on later ones true; that lets it load only once.
     */
    protected void onVisible() {
        lazyLoad();
        if (isPrepared) {
            hasLoadedOnce = true;
        }
    }

    protected void onInvisible() {
    }

    public void onNewIntent(Intent intent) {
    }
}
