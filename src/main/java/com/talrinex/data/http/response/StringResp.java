/*
 * Envelope with a string payload; SmsRemoteDataSource stores it as the sent code.
 */
package com.talrinex.data.http.response;

public class StringResp extends BaseResp {

    private String data;

    public String getData() {
        return data;
    }
}
