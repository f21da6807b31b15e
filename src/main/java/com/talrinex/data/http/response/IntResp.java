/*
 * Envelope whose payload is a single int in its data field.
 */
package com.talrinex.data.http.response;

public class IntResp extends BaseResp {

    private int data;

    public int getData() {
        return data;
    }
}
