package com.welnefen.kuji.model;

/**
 * The small advertising banners; DataEntity is one picture.
 */
public class SmallBannerModel {

    public static class DataEntity {
        private String banner;

        public String getBanner() {
            return banner;
        }
    }
}
