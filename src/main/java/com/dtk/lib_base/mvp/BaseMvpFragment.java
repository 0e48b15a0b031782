package com.dtk.lib_base.mvp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * A fragment with a presenter: inflates {@link #getLayoutId()}, binds its views, creates the
 * presenter and then calls {@link #initViews(View)}.
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends Fragment {

    protected P presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // false here because the fragment adds the view to the container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Views are bound and the presenter is created before initViews, so both are ready there.
        // Each new view gets a new presenter.
        ButterKnife.bind(this, view);
        presenter = createPresenter();
        initViews(view);
        return view;
    }

    protected abstract int getLayoutId();

    protected abstract P createPresenter();

    protected abstract void initViews(View rootView);
}
