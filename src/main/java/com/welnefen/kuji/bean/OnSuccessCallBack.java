/*
 * Single-method callback that receives a response whose type must extend BaseRespone.
 */
package com.welnefen.kuji.bean;

import com.welnefen.kuji.bean.respone.BaseRespone;

public interface OnSuccessCallBack<T extends  BaseRespone> {
    void onSuccess(T response);

}
