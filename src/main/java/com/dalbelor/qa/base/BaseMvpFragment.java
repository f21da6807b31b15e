/*
 * Fragment base that creates, attaches and starts the presenter in onViewCreated, after
 * BaseFragment has bound the views and run initView. The presenter is detached in onDestroyView,
 * before the views are unbound. Each new view gets a new presenter.
 */
package com.dalbelor.qa.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A fragment whose presenter is attached and started once its views exist.
 */
public abstract class BaseMvpFragment<V extends IMvpView, P extends IPresenter<V>> extends BaseFragment {

    private P mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindPresenter must not return null here, because its result is used without a check.
        mPresenter = bindPresenter();
        mPresenter.attachView((V) this);
        mPresenter.start();
    }

    protected abstract P bindPresenter();

    public P getPresenter() {
        return mPresenter;
    }

    @Override
    public void onDestroyView() {
        // Detaching before super.onDestroyView means callbacks stop reaching the view before its
        // bindings are cleared.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroyView();
    }
}
