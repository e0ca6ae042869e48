package com.welnefen.kuji.event;

/**
 * Posted when the user logs in or out, so login-dependent pages reload.
 */
public class LoginOrLogoutEvent {

    private final boolean check;

    public LoginOrLogoutEvent(boolean check) {
        this.check = check;
    }

    public boolean isCheck() {
        return check;
    }
}
