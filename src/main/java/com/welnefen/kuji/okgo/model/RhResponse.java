/*
 * Serializable response holder with a numeric ret, an RhError and a generic payload, all private
 * and reached only through getters and setters. toString prints the three fields on tab-indented
 * lines under an LzyResponse label.
 */
package com.welnefen.kuji.okgo.model;

import java.io.Serializable;

public class RhResponse<T> implements Serializable {

    private int ret;
    private RhError error;
    private T data;

    @Override
    public String toString() {
        return "LzyResponse{" + "\n\tret=" + ret + "\n\terror='" + error + '\'' + "\n\tdata=" + data + "\n}";
    }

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


}
