/*
 * Shares string keys, section titles and a course list across the app through static members. The
 * keys and titles are final constants; the list is not.
 */
package com.welnefen.kuji.constant;

import com.welnefen.kuji.bean.CourseDataBean;

import java.util.List;

public class NormalConstant {

    public static final String haveSelectedCourseId = "haveSelectedCourseId";
    public static final String toLearningCenterType = "changeToLearningCenter";
    public static final String checkPromisePassType = "checkPromisePassType";
    public static final String scanResultBuyCourse = "购买课程二维码";
    /**
     * A mutable global list that is null until something assigns it. All readers see the same
     * reference.
     */
    public static List<CourseDataBean.DataBean> courseDataList;

    public static final String TitleSelectAudio = "精选音频";
    public static final String TitleHotVideo = "热门视频";
    public static final String TitleExcellentCourse = "精品课程";

}
