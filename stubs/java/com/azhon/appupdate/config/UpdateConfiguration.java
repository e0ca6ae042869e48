// Stand-in for AppUpdate (com.azhon.appupdate), not served by any registry: download options. No notification or
// toast is shown, so those two setters only keep the chain.
package com.azhon.appupdate.config;

import com.azhon.appupdate.listener.OnDownloadListenerAdapter;

public class UpdateConfiguration {
    public boolean jumpInstallPage;
    public OnDownloadListenerAdapter listener = new OnDownloadListenerAdapter();

    public UpdateConfiguration setJumpInstallPage(boolean jumpInstallPage) {
        this.jumpInstallPage = jumpInstallPage;
        return this;
    }

    public UpdateConfiguration setShowNotification(boolean show) {
        return this;
    }

    public UpdateConfiguration setShowBgdToast(boolean show) {
        return this;
    }

    public UpdateConfiguration setOnDownloadListener(OnDownloadListenerAdapter listener) {
        this.listener = listener;
        return this;
    }
}
