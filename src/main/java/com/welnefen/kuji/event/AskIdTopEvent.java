/*
 * Pairs an ask id with a long msgTime; the only constructor sets both, and the setters may replace
 * either afterwards.
 */
package com.welnefen.kuji.event;

public class AskIdTopEvent {
    private String askId;
    private long msgTime;

    public String getAskId() {
        return askId;
    }

    public void setAskId(String askId) {
        this.askId = askId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public AskIdTopEvent(String askId, long msgTime) {
        this.askId = askId;
        this.msgTime = msgTime;
    }

    @Override
    public String toString() {
        // askId is quoted and msgTime is printed bare, so a null id shows as 'null' in quotes.
        return "AskIdTopEvent{" +
                "askId='" + askId + '\'' +
                ", msgTime=" + msgTime +
                '}';
    }
}
