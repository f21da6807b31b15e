/*
 * Seven string fields of a WeChat pay order as the pay server returns it, with getters only, so
 * the values are read as they arrived; timestamp is a string too, not a number.
 */
package com.talrinex.data.model;

/**
 * A WeChat pay order as the pay server hands it out.
 */
public class WxPayModel {

    private String appId;
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    private String timestamp;
    private String packageValue;
    private String sign;

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getSign() {
        return sign;
    }
}
