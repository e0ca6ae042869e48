/*
 * Wraps the real-name record one level down, in data. All five DataBean fields are Strings, so the
 * ID number is never parsed and keeps any leading zeros. Any field the reply lacks stays null, and
 * so does data itself.
 */
package com.welnefen.kuji.bean;

/**
 * The user's real-name data: photo, ID card pictures, ID number and name.
 */
public class UsersBean {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public String headimg;
        public String id_card_front;
        public String id_card_back;
        public String STU_IDCARD;
        public String STU_NAME;

        public String getHeadimg() {
            return headimg;
        }

        public String getId_card_front() {
            return id_card_front;
        }

        public String getId_card_back() {
            return id_card_back;
        }

        public String getSTU_IDCARD() {
            return STU_IDCARD;
        }

        public String getSTU_NAME() {
            return STU_NAME;
        }
    }
}
