/*
 * Holds the start-up cover ad reply as data, then app_coverad, then its image, link and isopen
 * strings. Every level is a public field left null when the reply omits it, so readers must
 * null-check data and app_coverad first.
 */
package com.welnefen.kuji.bean;

/**
 * The cover ad shown at start (isopen "1": show it).
 */
public class StartPage {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public AppCoveradBean app_coverad;

        public AppCoveradBean getApp_coverad() {
            return app_coverad;
        }

        public static class AppCoveradBean {
            public String image;
            public String link;
            public String isopen;

            public String getImage() {
                return image;
            }

            public String getLink() {
                return link;
            }

            public String getIsopen() {
                return isopen;
            }
        }
    }
}
