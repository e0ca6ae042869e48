/*
 * A plain holder for the newest-version record: public fields filled from the reply, and getters
 * that only return them. The numbers are primitives, so a missing key reads as 0; for example,
 * is_force 0 matches neither forced nor silent.
 */
package com.welnefen.kuji.bean;

/**
 * The newest app version (fastjson). is_force: 1 forced, 3 silent; interval_time in ms.
 */
public class UpdateInfoNew {

    public int versionCode;
    public String version;
    public int is_force;
    public long interval_time;
    public String download_url;
    public String description;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersion() {
        return version;
    }

    public int getIs_force() {
        return is_force;
    }

    public long getInterval_time() {
        return interval_time;
    }

    public String getDownload_url() {
        return download_url;
    }

    public String getDescription() {
        return description;
    }
}
