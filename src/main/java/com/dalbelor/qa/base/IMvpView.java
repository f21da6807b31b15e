/*
 * Loading-indicator and toast calls that a presenter can make on its view.
 */
package com.dalbelor.qa.base;

public interface IMvpView {

    void showLoading();

    void showLoading(boolean isCancelable);

    void hideLoading();

    void showToast(String message);

    void showToastLong(String message);
}
