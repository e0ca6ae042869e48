package com.welnefen.kuji.bean;

/**
 * Same fields as the home page's VideoBean.
 */
public class AllVideoBean extends HomeFrgDataBean.VideoBean {
}
