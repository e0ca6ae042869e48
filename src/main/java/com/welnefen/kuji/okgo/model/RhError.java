package com.welnefen.kuji.okgo.model;

import java.io.Serializable;

/**
 * The error part of an Rh reply.
 */
public class RhError implements Serializable {

    private int code;
    private String msg;

    @Override
    public String toString() {
        return "RhError{code=" + code + ", msg='" + msg + "'}";
    }
}
