package com.welnefen.kuji.okgo.model;

import java.io.Serializable;

/**
 * The reply envelope without payload: a result code and a message.
 */
public class SimpleResponse implements Serializable {

    private static final long serialVersionUID = -1477609349345966116L;

    public int code;
    public String msg;
}
