/*
 * Holds the home page reply with one field per section: banners, a single learning entry, courses,
 * audio, videos and articles. Each nested bean is a flat set of public string fields with getters.
 * AllAudioBean, AllVideoBean, InfoListBean and InterestVideoBean reuse the audio, video and
 * article shapes by extending them. Counts such as student_num, play_num and read_num are text and
 * must be parsed before any arithmetic.
 */
package com.welnefen.kuji.bean;

import java.util.ArrayList;

/**
 * The home page data (api/apphome), read by fastjson: one list per section.
 */
public class HomeFrgDataBean {

    /**
     * Each section is a plain ArrayList field, so a section absent from the reply stays null
     * rather than empty.
     */
    public ArrayList<BannerBean> banner_list;
    /** A single item despite the name. */
    public LearnBean learn_list;
    /**
     * Unlike learn_list, this and the lists below can hold any number of entries, including none.
     */
    public ArrayList<CourseBean> course_list;
    public ArrayList<AudioBean> audio_list;
    public ArrayList<VideoBean> video_list;
    public ArrayList<ArticleBean> article_list;

    /**
     * One banner slide: the image to show and its url, both strings.
     */
    public static class BannerBean {
        public String image;
        public String url;

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }
    }

    /** A menu entry of the home page's menu row. */
    public static class MenuBean {
    }

    /**
     * The one entry held in learn_list. Weekday and student_num are kept as text, just as the
     * reply gives them.
     */
    public static class LearnBean {
        public String id;
        public String title;
        public String weekday;
        public String info;
        public String image;
        public String student_num;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getWeekday() {
            return weekday;
        }

        public String getInfo() {
            return info;
        }

        public String getImage() {
            return image;
        }

        public String getStudent_num() {
            return student_num;
        }
    }

    /**
     * One course card. Every field is a string, class_hour included, so values are shown as given
     * unless parsed.
     */
    public static class CourseBean {
        public String name;
        public String info;
        public String image;
        public String url;
        public String class_hour;
        /** An integer as text. */
        public String student_num;

        public String getName() {
            return name;
        }

        public String getInfo() {
            return info;
        }

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }

        public String getClass_hour() {
            return class_hour;
        }

        public String getStudent_num() {
            return student_num;
        }
    }

    /**
     * The base of AllAudioBean. Unlike VideoBean it has an id and no url or play count.
     */
    public static class AudioBean {
        public String id;
        public String name;
        public String teacher;
        public String info;
        public String image;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTeacher() {
            return teacher;
        }

        public String getInfo() {
            return info;
        }

        public String getImage() {
            return image;
        }
    }

    /**
     * The base of AllVideoBean. It has a url and a play count but, unlike AudioBean, no id.
     */
    public static class VideoBean {
        public String name;
        public String teacher;
        public String info;
        public String image;
        public String url;
        /** An integer as text. */
        public String play_num;

        public String getName() {
            return name;
        }

        public String getTeacher() {
            return teacher;
        }

        public String getInfo() {
            return info;
        }

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }

        public String getPlay_num() {
            return play_num;
        }
    }

    /**
     * The base of InfoListBean and InterestVideoBean, neither of which adds fields. created is
     * kept as a string.
     */
    public static class ArticleBean {
        public String name;
        public String created;
        public String image;
        /** "1" for a video article. */
        public String is_video;
        /** An integer as text. */
        public String read_num;
        /**
         * The page of the article, kept as a string like every other field here.
         */
        public String url;

        public String getName() {
            return name;
        }

        public String getCreated() {
            return created;
        }

        public String getImage() {
            return image;
        }

        public String getIs_video() {
            return is_video;
        }

        public String getRead_num() {
            return read_num;
        }

        public String getUrl() {
            return url;
        }
    }
}
