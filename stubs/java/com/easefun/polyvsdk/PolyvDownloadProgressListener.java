// Stand-in for the Polyv video SDK (com.easefun.polyvsdk; the served build cannot be compiled against): a plain renderer stand-in, no real decoding.
package com.easefun.polyvsdk;

import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;

/** The older name of the download progress listener; same callbacks. */
public interface PolyvDownloadProgressListener extends IPolyvDownloaderProgressListener {
}
