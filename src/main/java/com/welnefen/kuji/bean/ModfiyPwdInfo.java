/*
 * Wraps a single token string and prints it in single quotes from toString.
 */
package com.welnefen.kuji.bean;

public class ModfiyPwdInfo {
    public String token;

    @Override
    public String toString() {
        return "ModfiyPwdInfo{" +
                "token='" + token + '\'' +
                '}';
    }
}
