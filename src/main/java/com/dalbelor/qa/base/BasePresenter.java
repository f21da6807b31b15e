package com.dalbelor.qa.base;

/**
 * Holds the attached view; results that come back after detachView are dropped by the callers'
 * isAttached2View checks.
 */
public abstract class BasePresenter<V extends IMvpView> implements IPresenter<V> {

    private V mMvpView;

    @Override
    public void attachView(V view) {
        // Replaces any earlier view.
        mMvpView = view;
    }

    @Override
    public void detachView() {
        // After this, getMvpView returns null, so callers check isAttached2View first.
        mMvpView = null;
    }

    public V getMvpView() {
        return mMvpView;
    }

    public boolean isAttached2View() {
        return mMvpView != null;
    }
}
