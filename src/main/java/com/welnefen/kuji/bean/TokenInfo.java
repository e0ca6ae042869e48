/*
 * Wraps one token string and prints it from toString.
 */
package com.welnefen.kuji.bean;

public class TokenInfo {
    public String token;

    @Override
    public String toString() {
        return "TokenInfo{" +
                "token='" + token + '\'' +
                '}';
    }
}
