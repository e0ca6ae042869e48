/*
 * A reply carrying an int status and, under data, two message lists. Both item types reuse the
 * fields of MsgListEntity.ListBean. SystemMessagesBean only adds getters over those fields, and
 * RemindMessagesBean extends it unchanged, so a reminder reads exactly like a system message.
 */
package com.welnefen.kuji.bean;

import java.util.List;

/**
 * The notices reply (fastjson): system messages and reminders, both MsgListEntity items.
 */
public class NoticeNetModel {

    /**
     * A primitive int, so it reads 0 when the reply has no status.
     */
    public int status;
    public DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Each list stays null if the reply lacks it.
         */
        public List<SystemMessagesBean> systemMessages;
        public List<RemindMessagesBean> remindMessages;

        public List<SystemMessagesBean> getSystemMessages() {
            return systemMessages;
        }

        public List<RemindMessagesBean> getRemindMessages() {
            return remindMessages;
        }

        /**
         * The fields returned below are inherited from MsgListEntity.ListBean and must be visible
         * to this subclass for the getters to compile.
         */
        public static class SystemMessagesBean extends MsgListEntity.ListBean {
            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getIcon() {
                return icon;
            }

            public String getPublishDate() {
                return publishDate;
            }

            public String getUrl() {
                return url;
            }

            public String getType() {
                return type;
            }

            public String getSubject() {
                return subject;
            }
        }

        /**
         * An empty subclass, so only the element type of remindMessages differs from the system
         * list.
         */
        public static class RemindMessagesBean extends SystemMessagesBean {
        }
    }
}
