/*
 * Holds one teacher entry in a selectable list; both flags start false and star starts at 0 until
 * set.
 */
package com.welnefen.kuji.bean.entity;

public class HomeTeaListBean {

    public boolean haveChecked;//是否被选中

    public boolean is_service_tea;//是否是委培老师

    public String service_id;

    public String tea_id;

    public String tea;

    public int star;

    public String stu_mobile;

}
