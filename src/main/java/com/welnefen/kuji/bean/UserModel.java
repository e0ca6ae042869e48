/*
 * Models a user response envelope: data holds the payload, status and errorCode report the
 * outcome, and msg carries text. DataEntity nests account fields, a Total of three String values
 * and a CrmInfoEntity of two doubles and two string lists.
 */
package com.welnefen.kuji.bean;

import java.util.List;

public class UserModel {

    public DataEntity data;
    /**
     * An int, so a status that was never set reads as 0 rather than null.
     */
    public int status;
    public String errorCode;
    public String msg;

    @Override
    public String toString() {
        // data prints through DataEntity.toString, which shows only crm_info, so the user fields
        // never appear in this output.
        return "UserModel{" +
                "data=" + data +
                ", status=" + status +
                ", errorCode='" + errorCode + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }

    public static class DataEntity {

        public String uc_id;
        public CrmInfoEntity crm_info;
        public Total total;
        public String nickname;
        public String mobile;
        public String name;
        public String gender;
        public String birth;
        public String email;

        public Total getTotal() {
            return total;
        }

        public void setTotal(Total total) {
            this.total = total;
        }

        /**
         * Only crm_info is included; total, uc_id, nickname, mobile and the other fields are left
         * out of the text.
         */
        @Override
        public String toString() {
            return "DataEntity{" +
                    "crm_info=" + crm_info +
                    '}';
        }

        /**
         * A non-static inner class, so each Total is tied to an enclosing DataEntity, and code
         * that creates one must write entity.new Total().
         */
        public class Total{
            public String collect;
            public String faq;
            public String watch;

            public String getCollect() {
                return collect;
            }

            public void setCollect(String collect) {
                this.collect = collect;
            }

            public String getFaq() {
                return faq;
            }

            public void setFaq(String faq) {
                this.faq = faq;
            }

            public String getWatch() {
                return watch;
            }

            public void setWatch(String watch) {
                this.watch = watch;
            }
        }

        public static class CrmInfoEntity {

            /**
             * The doubles read 0.0 when unset, while the two lists stay null.
             */
            public double not_pay_money;
            public double sum_money;
            public List<String> fee_way;
            public List<String> fs_name;

            @Override
            public String toString() {
                return "CrmInfoEntity{" +
                        "not_pay_money=" + not_pay_money +
                        ", sum_money=" + sum_money +
                        ", fee_way=" + fee_way +
                        ", fs_name=" + fs_name +
                        '}';
            }
        }
    }
}
