/*
 * Holds one isScanLogin flag, false until setScanLogin changes it.
 */
package com.welnefen.kuji.event;

public class ScanResultEvent {

    private boolean isScanLogin = false;

    public boolean isScanLogin() {
        return isScanLogin;
    }

    public void setScanLogin(boolean scanLogin) {
        isScanLogin = scanLogin;
    }
}
