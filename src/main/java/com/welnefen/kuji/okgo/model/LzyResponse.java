package com.welnefen.kuji.okgo.model;

/**
 * The code / msg / data reply envelope, under its OkGo name.
 */
public class LzyResponse<T> extends CommonResponse<T> {

    private static final long serialVersionUID = 2097301553291052386L;
}
