/*
 * Serializable response holder with the same ret and error fields as RhResponse, but its payload
 * is an RhData<T> rather than a bare T. The generic type is passed through to RhData. toString
 * delegates the payload's text to RhData's own toString.
 */
package com.welnefen.kuji.okgo.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared here, so Java serialization uses the default value it computes
 * from the class.
 */
public class RhMutipResponse<T> implements Serializable {

    private int ret;
    private RhError error;
    private RhData<T> data;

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

    public RhData<T> getData() {
        return data;
    }

    public void setData(RhData<T> data) {
        this.data = data;
    }


}
