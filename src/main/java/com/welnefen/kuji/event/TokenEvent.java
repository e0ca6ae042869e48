package com.welnefen.kuji.event;

/**
 * Posted after login with a fresh token.
 */
public class TokenEvent {

    private final boolean isLogin;

    public TokenEvent(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public boolean isLogin() {
        return isLogin;
    }
}
