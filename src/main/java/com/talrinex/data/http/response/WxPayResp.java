/*
 * Envelope whose data is one WeChat pay order from the server.
 */
package com.talrinex.data.http.response;

import com.talrinex.data.model.WxPayModel;

public class WxPayResp extends BaseResp {

    private WxPayModel data;

    public WxPayModel getData() {
        return data;
    }
}
