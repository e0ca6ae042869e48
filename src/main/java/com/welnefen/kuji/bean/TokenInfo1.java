/*
 * The same single-token holder as TokenInfo, under another class name.
 */
package com.welnefen.kuji.bean;

public class TokenInfo1 {
    public String token;

    @Override
    public String toString() {
        return "TokenInfo1{" +
                "token='" + token + '\'' +
                '}';
    }
}
