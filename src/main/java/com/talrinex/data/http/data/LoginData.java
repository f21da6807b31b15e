package com.talrinex.data.http.data;

/**
 * The logged-in user as the server sends it, with the session token that later requests carry.
 */
public class LoginData {

    private String userinfoId;

    private String userinfoName;

    private String userinfoHeadimg;

    private String vipEndTime;

    private boolean isVip;

    /**
     * Read only through getAuthorization. No getter exposes it.
     */
    private String token;

    public String getUserinfoId() {
        return userinfoId;
    }

    public String getUserinfoName() {
        return userinfoName;
    }

    public String getUserinfoHeadimg() {
        return userinfoHeadimg;
    }

    public String getVipEndTime() {
        return vipEndTime;
    }

    /**
     * A primitive, so it is false, never null, when unset.
     */
    public boolean getIsVip() {
        return isVip;
    }

    /**
     * The token header value; "" without a login, since a header value may not be null.
     */
    public static String getAuthorization(LoginData loginData) {
        // A null loginData or a null token gives "". Any other token is returned as is.
        return loginData == null || loginData.token == null ? "" : loginData.token;
    }
}
