package com.welnefen.kuji.bean.respone;

/**
 * The status / msg / data reply envelope of the appserver services (success: status 1).
 */
public class BaseRespone<T> {

    public int status;
    public String msg;
    public T data;

    public int getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}
