/*
 * Stand-in for Tencent's QQ sign-in SDK (a sign-in service, not rebuilt here): the error a sign-in
 * ends with.
 */
package com.tencent.tauth;

public class UiError {

    public int errorCode;

    public String errorMessage;

    public UiError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
