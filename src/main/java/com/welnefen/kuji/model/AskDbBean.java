/*
 * Stores one question message locally through LitePal. Extending LitePalSupport gives each
 * instance save and delete operations, and LitePal maps the non-static fields to table columns.
 * Pictures, if any, travel in the single String field msgPicsList as one column value.
 */
package com.welnefen.kuji.model;

import org.litepal.crud.LitePalSupport;

public class AskDbBean extends LitePalSupport {
    private String askId;
    private String msgContent;
    private String msgPicsList;
    /**
     * Primitive long, so a time never set is saved as 0 rather than left empty.
     */
    private long createTime;

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getAskId() {
        return askId;
    }

    public void setAskId(String askId) {
        this.askId = askId;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getMsgPicsList() {
        return msgPicsList;
    }

    public void setMsgPicsList(String msgPicsList) {
        this.msgPicsList = msgPicsList;
    }

    @Override
    public String toString() {
        return "AskDbBean{" +
                "askId='" + askId + '\'' +
                ", msgContent='" + msgContent + '\'' +
                ", msgPicsList='" + msgPicsList + '\'' +
                ", createTime=" + createTime +
                '}';
    }
}
