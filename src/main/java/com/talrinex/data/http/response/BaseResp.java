package com.talrinex.data.http.response;

/**
 * The server's envelope: code 200 is success, any other code comes with its message.
 */
public class BaseResp {

    public static final int CODE_SUCCESS = 200;

    /**
     * An unset code reads 0, which is not success.
     */
    private int code;

    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Only the envelope code counts here. HTTP status is handled by ResultCallback.
     */
    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }

    @Override
    public String toString() {
        return "{code=" + code + ", message=" + message + "}";
    }
}
