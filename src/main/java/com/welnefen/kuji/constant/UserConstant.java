/*
 * Keeps the signed-in user's session details in public static fields, so every class reads and
 * writes one shared copy.
 */
package com.welnefen.kuji.constant;

import com.welnefen.kuji.bean.UserModel;

/**
 *登录成功后各种信息常量
 */
public class UserConstant{
    /**
     * Null until assigned. Nothing in this class synchronizes access or resets the values.
     */
    public static UserModel userModel;
    public static String noticeTitle;
    public static String noticeUrl;
    public static String nickname;
    public static String token;
    public static String servVerName;
    public static String email;
    public static String header;
    public static String phone;
    public static String uid;
    public static String name;
    //记录获取我的界面UI的请求是否发送
    public static boolean isRequestMine=false;
    public static String update_download_url;
    public static String update_download_version_name;

}
