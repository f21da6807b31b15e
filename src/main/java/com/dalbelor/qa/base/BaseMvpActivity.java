/*
 * Base activity for the MVP screens. onCreate sets the layout, then runs initData, initView and
 * bindPresenter in that order, and attaches the presenter to this activity and starts it. A
 * subclass that overrides initView must call super, or ButterKnife binding does not happen.
 * onDestroy dismisses the loading dialog, detaches the presenter so late results are dropped, and
 * unbinds the views.
 */
package com.dalbelor.qa.base;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talrinex.common.util.Tt;
import com.talrinex.imk.widget.dialog.ProgressDialog;

/**
 * Sets the layout, then runs initData, initView (views bound there) and attaches and starts the
 * presenter; a screen without a presenter returns null from bindPresenter.
 */
public abstract class BaseMvpActivity<V extends IMvpView, P extends IPresenter<V>> extends AppCompatActivity implements IMvpView {

    private P mPresenter;

    private Unbinder mUnbinder;

    private ProgressDialog mProgressDialog;

    /**
     * The cast of this to V is unchecked, so each subclass must actually implement the view type
     * it declares.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The superclass method, so a subclass that redirects setContentView still gets the frame.
        super.setContentView(bindLayout());
        // initData runs first so that intent extras are read before initView uses them.
        initData();
        initView();
        // The presenter is created after initView, so start() can already reach views that
        // initView has set up.
        mPresenter = bindPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
            mPresenter.start();
        }
    }

    protected abstract int bindLayout();

    protected void initData() {
    }

    protected void initView() {
        mUnbinder = ButterKnife.bind(this);
    }

    protected abstract P bindPresenter();

    public P getPresenter() {
        return mPresenter;
    }

    public Activity getBaseActivity() {
        return this;
    }

    @Override
    public void showLoading() {
        showLoading(true);
    }

    @Override
    public void showLoading(boolean isCancelable) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        mProgressDialog.setCancelable(isCancelable);
        // The dialog is configured either way, but it is not shown on a finishing activity.
        if (!isFinishing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void showToast(String message) {
        Tt.show(this, message);
    }

    @Override
    public void showToastLong(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        if (mPresenter != null) {
            // Detaching here makes isAttached2View false, so callbacks that arrive later are
            // ignored.
            mPresenter.detachView();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }
}
