/*
 * Data is only a namespace. Each of its seven nested classes extends the same-named
 * HomeFrgDataBean class and adds nothing, so an object parsed as HomeFrgResponse.Data.X can be
 * passed wherever HomeFrgDataBean.X is expected.
 */
package com.welnefen.kuji.bean.respone;

import com.welnefen.kuji.bean.HomeFrgDataBean;

/**
 * The home page reply; its Data items are the home page beans of HomeFrgDataBean.
 */
public class HomeFrgResponse {

    public static class Data {
        public static class BannerBean extends HomeFrgDataBean.BannerBean {
        }

        public static class MenuBean extends HomeFrgDataBean.MenuBean {
        }

        public static class CourseBean extends HomeFrgDataBean.CourseBean {
        }

        public static class AudioBean extends HomeFrgDataBean.AudioBean {
        }

        public static class VideoBean extends HomeFrgDataBean.VideoBean {
        }

        public static class ArticleBean extends HomeFrgDataBean.ArticleBean {
        }

        public static class LearnBean extends HomeFrgDataBean.LearnBean {
        }
    }
}
