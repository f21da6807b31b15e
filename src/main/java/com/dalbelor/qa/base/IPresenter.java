/*
 * Presenter lifecycle bound to one IMvpView through attach, detach and start.
 */
package com.dalbelor.qa.base;

public interface IPresenter<V extends IMvpView> {

    /**
     * 元素 绑定到 Presenter
     */
    void attachView(V view);


    void detachView();

    void start();
}
