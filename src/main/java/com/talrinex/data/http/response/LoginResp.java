/*
 * Envelope whose data is the logged-in user with its session token.
 */
package com.talrinex.data.http.response;

import com.talrinex.data.http.data.LoginData;

public class LoginResp extends BaseResp {

    private LoginData data;

    public LoginData getData() {
        return data;
    }
}
