/*
 * Alternate user response shape, where data carries crm_info plus an info object whose String
 * fields mirror UserInfo's. None of these classes overrides toString, so printing them shows only
 * the class name and a hash.
 */
package com.welnefen.kuji.bean;

import java.util.List;

public class UserModel1 {

    public DataEntity data;
    public int status;

    public static class DataEntity {

        public CrmInfoEntity crm_info;

        public InfoEntity info;

        public static class CrmInfoEntity {
            /**
             * Unlike UserModel's CrmInfoEntity, this one has no not_pay_money, and sum_money reads
             * 0.0 when unset.
             */
            public double sum_money;
            public List<String> fee_way;
            public List<String> fs_name;
        }

        public static class InfoEntity {
            public String once;
            public String name;
            public String nickname;
            public String gender;
            public String school_id;
            public String qq;
            public String mobile;
            public String area_id;
            public String birth;
            public String id;
            public String group_id;
            public String created;
            public String modified;
            public String headimg;
            public String uc_id;
            public String crm_stu_id;
            public String status;
            public String email;
            public String is_first;
            public String student_from;
            public String cashticket;
        }
    }
}
