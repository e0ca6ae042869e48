/*
 * Carries one refund outcome flag, false by default; the field is package-private, so other
 * packages use the accessors.
 */
package com.welnefen.kuji.bean.entity;

public class RefundEvent {

    boolean refundSuccess;

    public boolean isRefundSuccess() {
        return refundSuccess;
    }

    public void setRefundSuccess(boolean refundSuccess) {
        this.refundSuccess = refundSuccess;
    }
}
