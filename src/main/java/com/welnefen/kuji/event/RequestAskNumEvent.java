/*
 * Wraps one isRequest flag, set by the only constructor and changeable through setRequest;
 * toString shows it as isRequest=true or false.
 */
package com.welnefen.kuji.event;

public class RequestAskNumEvent {
    private boolean isRequest;

    public RequestAskNumEvent(boolean isRequest) {
        this.isRequest = isRequest;
    }

    public boolean isRequest() {
        return isRequest;
    }

    @Override
    public String toString() {
        return "RequestAskNumEvent{" +
                "isRequest=" + isRequest +
                '}';
    }

    public void setRequest(boolean request) {
        isRequest = request;
    }
}
