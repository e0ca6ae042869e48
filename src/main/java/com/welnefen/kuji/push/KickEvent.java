package com.welnefen.kuji.push;

/**
 * A push message telling this device to log out (posted sticky by MyReceiver).
 */
public class KickEvent {

    private final String msgType;
    private final String content;

    public KickEvent(String msgType, String content) {
        this.msgType = msgType;
        this.content = content;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "KickEvent{msgType='" + msgType + "', content='" + content + "'}";
    }
}
