package com.dalbelor.qa.base;

/**
 * The toolbar frame for screens without a presenter.
 */
public abstract class BaseToolbarActivity extends BaseToolbarMvpActivity<IMvpView, IPresenter<IMvpView>> {

    @Override
    protected IPresenter<IMvpView> bindPresenter() {
        // null makes BaseMvpActivity skip attach and start, and getPresenter stays null.
        return null;
    }
}
