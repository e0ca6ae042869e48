package com.welnefen.kuji.bean;

/**
 * Same fields as the home page's AudioBean.
 */
public class AllAudioBean extends HomeFrgDataBean.AudioBean {
}
