package com.welnefen.kuji.bean;

/**
 * Same fields as the home page's ArticleBean.
 */
public class InterestVideoBean extends HomeFrgDataBean.ArticleBean {
}
