/*
 * Interface fields are implicitly public static final, so each of these is a constant fixed at its
 * initializer and cannot be assigned at runtime, unlike the like-named fields of UserConstant.
 */
package com.welnefen.kuji.constant;

public  interface UserConstantInf {
    String nickname="";
     String token="";
     String birth="";
     String email="";
     String gender="";
     String header="";
     String name="";
     String phone="";
     String kickContent="";
     String update_info="";
     //记录服务器版本名
     String servVerName="";
     String noticeUrl="";
     String noticeTitle ="";
     String video_cache="";
     String video_name="";
     String video_title="";
}
