package com.welnefen.kuji.bean;

/**
 * The state of a retraining request (fxlx: the kind of retraining).
 */
public class FuXunShenQinBean {

    public String fxlx;

    public String getFxlx() {
        return fxlx;
    }
}
