/*
 * Holds the single uc_id string from a response; toString prints it for logging.
 */
package com.welnefen.kuji.bean;

public class ForgetPwdInfo {
    public String uc_id;

    @Override
    public String toString() {
        return "ForgetPwdInfo{" +
                "uc_id='" + uc_id + '\'' +
                '}';
    }
}
