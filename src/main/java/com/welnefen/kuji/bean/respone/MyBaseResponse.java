package com.welnefen.kuji.bean.respone;

import com.welnefen.kuji.okgo.model.CommonResponse;

/**
 * The code / msg / data reply envelope of the api and appcenter services (success: code 200).
 */
public class MyBaseResponse<T> extends CommonResponse<T> {

    private static final long serialVersionUID = -3240245407361426432L;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
