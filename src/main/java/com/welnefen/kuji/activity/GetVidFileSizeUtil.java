/*
 * A single shared object asks a remote video service for the file sizes of a video id.
 * getFileSizeRequest posts the read token and the vid, parses a non-empty reply with Gson into
 * VidFileSizeInfo and reads the filesize list of the first data entry.
 */
package com.welnefen.kuji.activity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.welnefen.kuji.bean.VidFileSizeInfo;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class GetVidFileSizeUtil {
    private static String readtoken = "YOUR_POLYV_READ_TOKEN";
    private static String fileSizeUrl = "http://v.polyv.net/uc/services/rest?method=getById";
    /**
     * Created when the class loads. getInstance returns this same object, and the private
     * constructor blocks any other instance.
     */
    public static GetVidFileSizeUtil instance = new GetVidFileSizeUtil();
    private GetVidFileSizeUtil(){
    }
    public static GetVidFileSizeUtil getInstance(){
        return instance;
    }
    public void getFileSizeRequest(String vid){
        OkHttpUtils.getInstance();
        OkHttpUtils.post()
                .url(fileSizeUrl)
                .addParams("readtoken", readtoken)
                .addParams("vid", vid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // An empty reply, a null parse result, or a missing or empty data list
                        // each ends the callback without doing anything.
                        if (TextUtils.isEmpty(response)) {
                            return;
                        }
                        VidFileSizeInfo vidFileSizeInfo = new Gson().fromJson(response, VidFileSizeInfo.class);
                        if (vidFileSizeInfo == null) {
                            return;
                        }
                        List<VidFileSizeInfo.DataBean> data = vidFileSizeInfo.data;
                        if (data != null && !data.isEmpty()) {
                            // Only the first entry is read; any further entries are ignored.
                            VidFileSizeInfo.DataBean dataBean = data.get(0);
                            List<Integer> filesize = dataBean.filesize;
                        }
                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }
}
