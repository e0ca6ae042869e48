// Stand-in for the Polyv video SDK (com.easefun.polyvsdk; the served build cannot be compiled against): a plain renderer stand-in, no real decoding.
// Fetches the video's mp4 (see Video) into <external storage>/polyvdownload/<vid>_<bitrate>.mp4, one download at a time,
// resuming a stopped one with a Range request; a finished file is not fetched again; listeners are called on the main thread.
package com.easefun.polyvsdk;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderSpeedListener;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderStartListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

public class PolyvDownloader {
    private static final ExecutorService QUEUE = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String vid;
    private final int bitrate;
    private volatile IPolyvDownloaderProgressListener progressListener;
    private volatile IPolyvDownloaderSpeedListener speedListener;
    private volatile IPolyvDownloaderStartListener startListener;
    private Future<?> task;
    private volatile Call call;
    private volatile boolean running;

    PolyvDownloader(String vid, int bitrate) {
        this.vid = vid;
        this.bitrate = bitrate;
    }

    static File dir() {
        return new File(Environment.getExternalStorageDirectory(), "polyvdownload");
    }

    static File metadataFile(String vid) {
        return new File(dir(), vid + ".json");
    }

    /** The finished file of this vid (any bitrate when bitrate is 0), or null. */
    public static File localFile(String vid, int bitrate) {
        for (int b = bitrate > 0 ? bitrate : 1; b <= (bitrate > 0 ? bitrate : 3); b++) {
            File f = new File(dir(), vid + "_" + b + ".mp4");
            if (f.isFile()) {
                return f;
            }
        }
        return null;
    }

    public void setPolyvDownloadProressListener(IPolyvDownloaderProgressListener listener) {
        progressListener = listener;
    }

    public void setPolyvDownloadSpeedListener(IPolyvDownloaderSpeedListener listener) {
        speedListener = listener;
    }

    public void setPolyvDownloadStartListener(IPolyvDownloaderStartListener listener) {
        startListener = listener;
    }

    /**
     * The context is not used in this stub; it queues the same single task as start(), so calling
     * either one while a task is pending or running adds nothing.
     */
    public void start(Context context) {
        start();
    }

    public synchronized void start() {
        if (task == null || task.isDone()) {
            task = QUEUE.submit(this::download);
        }
    }

    public synchronized void stop() {
        if (task != null) {
            task.cancel(true);
        }
        Call c = call;
        if (c != null) {
            c.cancel();
        }
    }

    public boolean isDownloading() {
        return running;
    }

    synchronized boolean isWaiting() {
        return task != null && !task.isDone() && !running;
    }

    public void deleteVideo() {
        stop();
        new File(dir(), vid + "_" + bitrate + ".mp4").delete();
        new File(dir(), vid + "_" + bitrate + ".mp4.tmp").delete();
    }

    /** Deletes every file of this vid. */
    public static void deleteVideo(String vid) {
        File[] files = dir().listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            if (files[i].getName().startsWith(vid + "_") || files[i].getName().equals(vid + ".json")) {
                files[i].delete();
            }
        }
    }

    private void download() {
        running = true;
        main.post(() -> {
            if (startListener != null) {
                startListener.onStart();
            }
        });
        File part = new File(dir(), vid + "_" + bitrate + ".mp4.tmp"), finished = new File(dir(), vid + "_" + bitrate + ".mp4");
        try {
            if (finished.isFile()) {
                succeed(finished.length());
                return;
            }
            Video video = Video.load(vid);
            if (video == null || video.getMp4(bitrate) == null) {
                fail(PolyvDownloaderErrorReason.ErrorType.VIDEO_LOAD_FAILURE);
                return;
            }
            dir().mkdirs();
            try (BufferedSink sink = Okio.buffer(Okio.sink(metadataFile(vid)))) {
                sink.writeUtf8(video.json);
            }
            long done = part.length();
            Request.Builder request = new Request.Builder().url(video.getMp4(bitrate));
            if (done > 0) {
                request.header("Range", "bytes=" + done + "-");
            }
            call = Video.CLIENT.newCall(request.build());
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) {
                    fail(PolyvDownloaderErrorReason.ErrorType.DOWNLOAD_FAILURE);
                    return;
                }
                if (response.code() != 206) {
                    done = 0;
                }
                long length = response.body().contentLength();
                long total = length < 0 ? 0 : done + length;
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part, done > 0)) {
                    byte[] buf = new byte[8192];
                    long mark = System.nanoTime(), markDone = done;
                    for (int n; (n = in.read(buf)) != -1; ) {
                        if (Thread.currentThread().isInterrupted()) {
                            return;
                        }
                        out.write(buf, 0, n);
                        done += n;
                        long now = System.nanoTime();
                        if (now - mark >= 1000_000_000L) {
                            progress(done, total, (int) ((done - markDone) * 1000_000_000L / (now - mark)));
                            mark = now;
                            markDone = done;
                        }
                    }
                }
            }
            if (!part.renameTo(finished)) {
                fail(PolyvDownloaderErrorReason.ErrorType.WRITE_FILE_FAILURE);
                return;
            }
            succeed(done);
        } catch (IOException e) {
            if (!Thread.currentThread().isInterrupted() && !(call != null && call.isCanceled())) {
                fail(PolyvDownloaderErrorReason.ErrorType.DOWNLOAD_FAILURE);
            }
        } finally {
            call = null;
            running = false;
        }
    }

    private void progress(final long done, final long total, final int speed) {
        main.post(() -> {
            if (progressListener != null && total > 0) {
                progressListener.onDownload(done, total);
            }
            if (speedListener != null) {
                speedListener.onSpeed(speed);
            }
        });
    }

    private void succeed(final long size) {
        main.post(() -> {
            if (progressListener != null) {
                progressListener.onDownload(size, size);
                progressListener.onDownloadSuccess();
            }
        });
    }

    private void fail(final PolyvDownloaderErrorReason.ErrorType type) {
        main.post(() -> {
            if (progressListener != null) {
                progressListener.onDownloadFail(new PolyvDownloaderErrorReason(type));
            }
        });
    }
}
