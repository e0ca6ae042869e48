/*
 * Holds one notice as eight plain public strings, with no methods beyond those inherited from
 * Object.
 */
package com.welnefen.kuji.bean;

public class NoticeInfo {
    public String subject;
    public String type;
    public String logoUrl;
    public String title;
    public String type_id;
    public String url;
    public String date;
    public String content;
}
