/*
 * Holds five private strings reached only through getters and setters. With no toString override,
 * printing one shows only the class name and hash.
 */
package com.welnefen.kuji.bean;

public class RefundBean {

        private String stuname;
        private String tea;
        private String sch;
        private String dianhua;
        /**
         * An upper-case field whose accessor names keep that case, as in getCCObjectAPI and
         * setCCObjectAPI.
         */
        private String CCObjectAPI;

        public String getCCObjectAPI() {
            return CCObjectAPI;
        }

        /**
         * Setter parameters share the field names, so the this prefix is what makes each
         * assignment reach the field.
         */
        public void setCCObjectAPI(String CCObjectAPI) {
            this.CCObjectAPI = CCObjectAPI;
        }

        public String getTea() {
            return tea;
        }

        public void setTea(String tea) {
            this.tea = tea;
        }

        public String getDianhua() {
            return dianhua;
        }

        public void setDianhua(String dianhua) {
            this.dianhua = dianhua;
        }

        public String getSch() {
            return sch;
        }

        public void setSch(String sch) {
            this.sch = sch;
        }

        public String getStuname() {
            return stuname;
        }

        public void setStuname(String stuname) {
            this.stuname = stuname;
        }

}
