/*
 * Retrofit interface whose one call posts a form-encoded refund request (order number, mobile,
 * reason, tflx) and emits the response as an Observable.
 */
package com.welnefen.kuji.retrofit;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MainApi {
    String IMG = "xue:img";

    /**
     * 订单提交取消申请
     */
    @POST("ol/order/refund_submit_new")
    @FormUrlEncoded
    Observable<Object> commitOrderRefund(@Field("ord_num") String ordNum, @Field("mobile") String mobile,
                                         @Field("reason") String reason, @Field("tflx") String tflx);
}
