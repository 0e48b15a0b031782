package com.dtk.lib_base.mvp;

/**
 * Presenter of a {@link BaseMvpFragment}, for a view of type V.
 */
public class BasePresenter<V> {
}
