// Stand-in for the Polyv video SDK (com.easefun.polyvsdk; the served build cannot be compiled against): a plain renderer stand-in, no real decoding.
package com.easefun.polyvsdk;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** One downloader per vid and bitrate, kept until cleared. */
public class PolyvDownloaderManager {
    private static final Map<String, PolyvDownloader> DOWNLOADERS = new HashMap<>();

    public static String getKey(String vid, int bitrate) {
        return vid + "_" + bitrate;
    }

    public static synchronized PolyvDownloader getPolyvDownloader(String vid, int bitrate) {
        PolyvDownloader downloader = DOWNLOADERS.get(getKey(vid, bitrate));
        if (downloader == null) {
            downloader = new PolyvDownloader(vid, bitrate);
            DOWNLOADERS.put(getKey(vid, bitrate), downloader);
        }
        return downloader;
    }

    /** Started but still queued behind another download. */
    public static synchronized boolean isWaitingDownload(String vid, int bitrate) {
        PolyvDownloader downloader = DOWNLOADERS.get(getKey(vid, bitrate));
        return downloader != null && downloader.isWaiting();
    }

    /** Stops the downloader and forgets it; the caller may still delete its file through it. */
    public static synchronized PolyvDownloader clearPolyvDownload(String vid, int bitrate) {
        PolyvDownloader downloader = getPolyvDownloader(vid, bitrate);
        downloader.stop();
        DOWNLOADERS.remove(getKey(vid, bitrate));
        return downloader;
    }

    /** Starts the downloaders of the given keys (see getKey). */
    public static synchronized void startUnfinished(List<String> keys, Context context) {
        for (String key : keys) {
            int i = key.lastIndexOf('_');
            getPolyvDownloader(key.substring(0, i), Integer.parseInt(key.substring(i + 1))).start(context);
        }
    }

    public static synchronized void stopAll() {
        for (PolyvDownloader downloader : DOWNLOADERS.values()) {
            downloader.stop();
        }
    }
}
