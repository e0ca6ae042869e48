/*
 * Row model for a multi-type home list. itemType marks the row kind, and the other fields hold
 * HomeFrgDataBean pieces: banner and menu lists, single learn, course, audio, video and article
 * entries, plus left and right titles and a title link. Nothing clears the fields a kind does not
 * use, so itemType is the only marker of what a row stands for.
 */
package com.welnefen.kuji.bean;

import java.util.ArrayList;

public class HomeFrgListItem {
    /**
     * itemType is a primitive int that defaults to 0, the carousel code in the list above, so a
     * row never given a type carries the carousel code.
     */
    private int itemType;//0 轮播图  1 分叉图 2热门推荐  3Banner  4 精品图书  5 精品课程  6 精品音频  7 精品视频  8 精选文章
    private HomeFrgDataBean.LearnBean learn_list;//智学制
    private HomeFrgDataBean.CourseBean courseBean;//精品课程
    /**
     * These three fields start with a capital letter, matching their type names. Their setters
     * take lower-case parameters and therefore assign without using this.
     */
    private HomeFrgDataBean.AudioBean AudioBean;//优质音频
    private HomeFrgDataBean.VideoBean VideoBean;//精品视频
    private HomeFrgDataBean.ArticleBean ArticleBean;//精选文章

    /**
     * Both lists are declared as ArrayList rather than List, so their setters accept only
     * ArrayList instances.
     */
    private ArrayList<HomeFrgDataBean.BannerBean> banner_list;//轮播图 播放图
    private ArrayList<HomeFrgDataBean.MenuBean> menu_list;//分叉图
    private String leftTitle;//左侧标题
    private String rightTitle;//右侧标题
    /**
     * The link is stored exactly as given; nothing in this class checks it before a caller follows
     * it.
     */
    private String titleRightSkipUrl;//标题右侧跳转地址

    public String getLeftTitle() {
        return leftTitle;
    }

    public void setLeftTitle(String leftTitle) {
        this.leftTitle = leftTitle;
    }

    public String getRightTitle() {
        return rightTitle;
    }

    public void setRightTitle(String rightTitle) {
        this.rightTitle = rightTitle;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public ArrayList<HomeFrgDataBean.MenuBean> getMenu_list() {
        return menu_list;
    }

    public void setMenu_list(ArrayList<HomeFrgDataBean.MenuBean> menu_list) {
        this.menu_list = menu_list;
    }

    public String getTitleRightSkipUrl() {
        return titleRightSkipUrl;
    }

    public void setTitleRightSkipUrl(String titleRightSkipUrl) {
        this.titleRightSkipUrl = titleRightSkipUrl;
    }

    public ArrayList<HomeFrgDataBean.BannerBean> getBanner_list() {
        return banner_list;
    }

    public void setBanner_list(ArrayList<HomeFrgDataBean.BannerBean> banner_list) {
        this.banner_list = banner_list;
    }

    public HomeFrgDataBean.LearnBean getLearn_list() {
        return learn_list;
    }

    public void setLearn_list(HomeFrgDataBean.LearnBean learn_list) {
        this.learn_list = learn_list;
    }

    public HomeFrgDataBean.CourseBean getCourseBean() {
        return courseBean;
    }

    public void setCourseBean(HomeFrgDataBean.CourseBean courseBean) {
        this.courseBean = courseBean;
    }

    public HomeFrgDataBean.AudioBean getAudioBean() {
        return AudioBean;
    }

    public void setAudioBean(HomeFrgDataBean.AudioBean audioBean) {
        AudioBean = audioBean;
    }

    public HomeFrgDataBean.VideoBean getVideoBean() {
        return VideoBean;
    }

    public void setVideoBean(HomeFrgDataBean.VideoBean videoBean) {
        VideoBean = videoBean;
    }

    public HomeFrgDataBean.ArticleBean getArticleBean() {
        return ArticleBean;
    }

    public void setArticleBean(HomeFrgDataBean.ArticleBean articleBean) {
        ArticleBean = articleBean;
    }
}
