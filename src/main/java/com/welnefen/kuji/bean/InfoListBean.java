package com.welnefen.kuji.bean;

/**
 * Same fields as the home page's ArticleBean.
 */
public class InfoListBean extends HomeFrgDataBean.ArticleBean {
}
