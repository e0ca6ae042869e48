/*
 * Models a status code plus a student's bank details in three nested levels. BankInfo holds an int
 * status and a DataBean. DataBean holds an InfoBean and an int is_bank value. InfoBean holds the
 * student name, bank name, card number, bank phone and ID card number, all as strings. Reading a
 * detail means walking getData().getInfo() and then a getter, and either step returns null if that
 * level was never set.
 */
package com.welnefen.kuji.model;

public class BankInfo {

    /**
     * Primitive int, so a status never set reads as 0. This class gives no meaning to any
     * particular value.
     */
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Prints the nested beans through their own toString, so the result includes every InfoBean
     * field.
     */
    @Override
    public String toString() {
        return "BankInfo{" +
                "status=" + status +
                ", data=" + data +
                '}';
    }

    public static class DataBean {

        private InfoBean info;
        /**
         * An int rather than a boolean, so any value can be stored. Nothing here limits it to 0 or
         * 1.
         */
        private int is_bank;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public int getIs_bank() {
            return is_bank;
        }

        public void setIs_bank(int is_bank) {
            this.is_bank = is_bank;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "info=" + info +
                    ", is_bank=" + is_bank +
                    '}';
        }

        public static class InfoBean {

            /**
             * All five values are Strings, so card and ID numbers keep any leading zeros and are
             * never range-checked or parsed.
             */
            private String STU_NAME;
            private String BANK_NAME;
            private String BANK_CARD;
            private String BANK_TEL;
            private String ID_CARD;

            public String getSTU_NAME() {
                return STU_NAME;
            }

            public void setSTU_NAME(String STU_NAME) {
                this.STU_NAME = STU_NAME;
            }

            public String getBANK_NAME() {
                return BANK_NAME;
            }

            public void setBANK_NAME(String BANK_NAME) {
                this.BANK_NAME = BANK_NAME;
            }

            public String getBANK_CARD() {
                return BANK_CARD;
            }

            public void setBANK_CARD(String BANK_CARD) {
                this.BANK_CARD = BANK_CARD;
            }

            public String getBANK_TEL() {
                return BANK_TEL;
            }

            public void setBANK_TEL(String BANK_TEL) {
                this.BANK_TEL = BANK_TEL;
            }

            public String getID_CARD() {
                return ID_CARD;
            }

            public void setID_CARD(String ID_CARD) {
                this.ID_CARD = ID_CARD;
            }

            @Override
            public String toString() {
                return "InfoBean{" +
                        "STU_NAME='" + STU_NAME + '\'' +
                        ", BANK_NAME='" + BANK_NAME + '\'' +
                        ", BANK_CARD='" + BANK_CARD + '\'' +
                        ", BANK_TEL='" + BANK_TEL + '\'' +
                        ", ID_CARD='" + ID_CARD + '\'' +
                        '}';
            }
        }
    }
}
