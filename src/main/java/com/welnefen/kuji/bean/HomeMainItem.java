/*
 * Row model for the top-level home list, built from HomeFrgResponse.Data pieces. itemType marks
 * the row kind, and the matching field carries that row's data. Unlike HomeFrgListItem, courses,
 * videos, audio and articles are held here as whole lists per row, while learn_list is one
 * LearnBean object rather than a list.
 */
package com.welnefen.kuji.bean;

import com.welnefen.kuji.bean.respone.HomeFrgResponse;

import java.util.ArrayList;

//一级列表adapter数据
public class HomeMainItem {
    /**
     * itemType defaults to 0, the banner code, so a row that is never given a type carries that
     * code.
     */
    private int itemType;//0 banner   1 轮播图  2菜单导航  3包含精品课程  4 包含精品音频  5包含精品视频   6 包含精选文章
    /**
     * Banner rows and carousel rows both use this one list, so only itemType tells them apart.
     */
    private ArrayList<HomeFrgResponse.Data.BannerBean> banner_list;//banner和轮播图的资料集合
    private ArrayList<HomeFrgResponse.Data.MenuBean> menu_list;//菜单资料集合
    private ArrayList<HomeFrgResponse.Data.CourseBean> course_list;//精品课程
    private ArrayList<HomeFrgResponse.Data.VideoBean> video_list;//精品视频
    private ArrayList<HomeFrgResponse.Data.AudioBean> audio_list;//精品音频
    private ArrayList<HomeFrgResponse.Data.ArticleBean> article_list;//精选文章
    /**
     * None of the itemType codes listed above names this entry, so which row kind uses it is
     * decided outside this class.
     */
    private HomeFrgResponse.Data.LearnBean learn_list;//智学制

    public HomeFrgResponse.Data.LearnBean getLearn_list() {
        return learn_list;
    }

    public void setLearn_list(HomeFrgResponse.Data.LearnBean learn_list) {
        this.learn_list = learn_list;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public ArrayList<HomeFrgResponse.Data.BannerBean> getBanner_list() {
        return banner_list;
    }

    public void setBanner_list(ArrayList<HomeFrgResponse.Data.BannerBean> banner_list) {
        this.banner_list = banner_list;
    }

    public ArrayList<HomeFrgResponse.Data.MenuBean> getMenu_list() {
        return menu_list;
    }

    public void setMenu_list(ArrayList<HomeFrgResponse.Data.MenuBean> menu_list) {
        this.menu_list = menu_list;
    }

    public ArrayList<HomeFrgResponse.Data.CourseBean> getCourse_list() {
        return course_list;
    }

    public void setCourse_list(ArrayList<HomeFrgResponse.Data.CourseBean> course_list) {
        this.course_list = course_list;
    }

    public ArrayList<HomeFrgResponse.Data.VideoBean> getVideo_list() {
        return video_list;
    }

    public void setVideo_list(ArrayList<HomeFrgResponse.Data.VideoBean> video_list) {
        this.video_list = video_list;
    }

    public ArrayList<HomeFrgResponse.Data.AudioBean> getAudio_list() {
        return audio_list;
    }

    public void setAudio_list(ArrayList<HomeFrgResponse.Data.AudioBean> audio_list) {
        this.audio_list = audio_list;
    }

    public ArrayList<HomeFrgResponse.Data.ArticleBean> getArticle_list() {
        return article_list;
    }

    public void setArticle_list(ArrayList<HomeFrgResponse.Data.ArticleBean> article_list) {
        this.article_list = article_list;
    }
}
