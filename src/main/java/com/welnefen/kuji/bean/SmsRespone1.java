/*
 * Holds type, errno and errmsg as Strings; errno is text, so compare it with equals rather than
 * ==.
 */
package com.welnefen.kuji.bean;

public class SmsRespone1 {
    public String type;   // 类型
    public String errno;  // 错误码
    public String errmsg; // 错误信息

    @Override
    public String toString() {
        return "SmsRespone1{" +
                "type='" + type + '\'' +
                ", errno='" + errno + '\'' +
                ", errmsg='" + errmsg + '\'' +
                '}';
    }
}
