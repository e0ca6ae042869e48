/*
 * Holds the order fields handed over by the page. It has no setters and no constructor arguments,
 * so its fields can only be filled by reflective parsing and are read through the getters.
 */
package com.welnefen.kuji.pay;

/**
 * A WeChat Pay order handed over by the page's weixPay(json).
 */
public class WeixBean {

    /**
     * Order identifiers and signing values; all are kept as strings, timestamp included.
     */
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String sign;
    private String orderNumber;
    private String goods_id;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getGoods_id() {
        return goods_id;
    }
}
