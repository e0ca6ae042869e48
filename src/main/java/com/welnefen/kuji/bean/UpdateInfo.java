/*
 * Reply with a status, a message and a DataBean holding version, download and versionCode, each
 * printed by the nested toString.
 */
package com.welnefen.kuji.bean;

public class UpdateInfo {

  public int status;
  public String msg;
  public DataBean data;

    @Override
    public String toString() {
        return "UpdateInfo{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    public static class DataBean {

      public String version;
      public String download;
      /**
       * versionCode is a String, so comparing it with an int version code needs Integer.parseInt,
       * which throws on null or non-digit text.
       */
      public String versionCode;

        @Override
        public String toString() {
            return "DataBean{" +
                    "version='" + version + '\'' +
                    ", download='" + download + '\'' +
                    ", versionCode='" + versionCode + '\'' +
                    '}';
        }
    }
}
