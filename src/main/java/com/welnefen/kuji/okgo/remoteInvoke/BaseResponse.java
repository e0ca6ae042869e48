package com.welnefen.kuji.okgo.remoteInvoke;

/**
 * The reply envelope read by RemoteInvoke (fastjson): success is code 200.
 */
public class BaseResponse {

    public int code;
    public String msg;
    public Object data;

    public boolean isSuccess() {
        return code == 200;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }
}
