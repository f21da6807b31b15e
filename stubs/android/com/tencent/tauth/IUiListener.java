/*
 * Stand-in for Tencent's QQ sign-in SDK (a sign-in service, not rebuilt here): how a sign-in ends.
 */
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
