// Stand-in for the Polyv video SDK (com.easefun.polyvsdk; the served build cannot be compiled against): a plain renderer stand-in, no real decoding.
// Metadata: POST http://v.polyv.net/uc/services/rest?method=getById with form vid=<vid> (the JVM's http.proxyHost/Port lead it
// to the backend stand-in). Reads {"data":[{"title":"..","duration":"HH:mm:ss","df":3,"mp4":"http://..","mp4_1":"http://..",..}]};
// mp4_<bitrate> (else mp4) is the file the downloader fetches. Offline, the copy the downloader saved beside the video is read.
package com.easefun.polyvsdk;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSource;
import okio.Okio;

public class Video {
    static final OkHttpClient CLIENT = new OkHttpClient();
    private static final ExecutorService LOADER = Executors.newCachedThreadPool();

    public interface OnVideoLoaded {
        void onloaded(Video video);
    }

    final String json;
    private final JsonObject data;

    private Video(String json) {
        this.json = json;
        this.data = JsonParser.parseString(json).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
    }

    public String getTitle() {
        return string("title");
    }

    /** "HH:mm:ss". */
    public String getDuration() {
        return string("duration");
    }

    public int getDfNum() {
        return data.has("df") ? data.get("df").getAsInt() : 1;
    }

    String getMp4(int bitrate) {
        String url = string("mp4_" + bitrate);
        return url != null ? url : string("mp4");
    }

    private String string(String key) {
        JsonElement e = data.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** Blocking: the service's answer, else the saved copy; null when neither is there or readable. */
    static Video load(String vid) {
        Request request = new Request.Builder().url("http://v.polyv.net/uc/services/rest?method=getById")
                .post(new FormBody.Builder().add("vid", vid).build()).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            return new Video(response.body().string());
        } catch (Exception e) {
            try (BufferedSource saved = Okio.buffer(Okio.source(PolyvDownloader.metadataFile(vid)))) {
                return new Video(saved.readUtf8());
            } catch (Exception e2) {
                return null;
            }
        }
    }

    /** Loads off the main thread; answers on it with the video, or null on failure. */
    public static void loadVideo(final String vid, final OnVideoLoaded callback) {
        LOADER.execute(() -> {
            Video video = vid == null ? null : load(vid);
            new Handler(Looper.getMainLooper()).post(() -> callback.onloaded(video));
        });
    }
}
