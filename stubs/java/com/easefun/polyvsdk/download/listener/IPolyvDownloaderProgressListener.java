// Stand-in for the Polyv video SDK (com.easefun.polyvsdk; the served build cannot be compiled against): a plain renderer stand-in, no real decoding.
package com.easefun.polyvsdk.download.listener;

import com.easefun.polyvsdk.PolyvDownloaderErrorReason;

public interface IPolyvDownloaderProgressListener {
    void onDownload(long current, long total);

    void onDownloadSuccess();

    void onDownloadFail(PolyvDownloaderErrorReason errorReason);
}
