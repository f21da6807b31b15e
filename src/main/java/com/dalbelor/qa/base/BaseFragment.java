/*
 * Base fragment that inflates the layout from bindLayout, binds its views with ButterKnife and
 * then calls the initView hook once the view exists. It also implements the IMvpView loading and
 * toast calls: the progress dialog is created lazily and reused, and toasts are skipped when the
 * fragment has no context. onDestroyView dismisses the dialog and unbinds the views.
 */
package com.dalbelor.qa.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talrinex.common.util.Tt;
import com.talrinex.imk.widget.dialog.ProgressDialog;

/**
 * Inflates bindLayout(), binds its views and then runs initView.
 */
public abstract class BaseFragment extends Fragment implements IMvpView {

    /**
     * The ButterKnife binding of the current view, released in onDestroyView.
     */
    private Unbinder mUnbinder;

    private ProgressDialog mProgressDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        View view = inflater.inflate(bindLayout(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after binding, so subclasses can use bound fields and requireView() here.
        initView();
    }

    protected abstract int bindLayout();

    protected void initView() {
    }

    @Override
    public void showLoading() {
        showLoading(true);
    }

    @Override
    public void showLoading(boolean isCancelable) {
        // Before attach or after detach there is no activity to host the dialog, so the call is
        // ignored.
        if (getActivity() == null) {
            return;
        }
        // Created on first use and reused after that; the cancelable flag is set again on every
        // show.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
        }
        mProgressDialog.setCancelable(isCancelable);
        mProgressDialog.show();
    }

    @Override
    public void hideLoading() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void showToast(String message) {
        if (getContext() != null) {
            Tt.show(getContext(), message);
        }
    }

    @Override
    public void showToastLong(String message) {
        if (getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed here so it does not outlive the view.
        hideLoading();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroyView();
    }
}
