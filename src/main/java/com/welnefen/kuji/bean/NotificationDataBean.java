package com.welnefen.kuji.bean;

/**
 * The extra of a push notification: a notice item (title, type, subject, url).
 */
public class NotificationDataBean extends NoticeNetModel.DataBean.SystemMessagesBean {
}
