/*
 * Generic response holder with a numeric ret, an RhError and a payload of type T, read and written
 * through plain getters and setters. ret and error are protected, so subclasses can use them
 * directly, while data is private and reachable only through getData and setData.
 */
package com.welnefen.kuji.okgo.model;

public class RhBaseResponse<T> {

    protected int ret;
    protected RhError error;
    private T data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public RhError getError() {
        return error;
    }

    public void setError(RhError error) {
        this.error = error;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // error is printed between single quotes, unlike ret and data.
        return "LzyResponse{" + "\n\tret=" + ret + "\n\terror='" + error + '\'' + "\n\tdata=" + data + "\n}";
    }
}
