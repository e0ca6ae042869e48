// Stand-in for the Polyv SDK demo layer (com.easefun.polyvsdk, in no artifact): plain player-screen parts, no real decoding.
package com.easefun.polyvsdk.util;

import com.easefun.polyvsdk.PolyvDownloaderErrorReason;
import com.easefun.polyvsdk.video.PolyvPlayErrorReason;

public class PolyvErrorMessageUtils {
    public static String getPlayErrorMessage(int errorReason) {
        switch (errorReason) {
        case PolyvPlayErrorReason.VID_ERROR:
            return "视频id不正确";
        case PolyvPlayErrorReason.LOAD_VIDEO_FAILURE:
            return "视频信息加载失败，请检查网络";
        case PolyvPlayErrorReason.LOCAL_VIDEO_MISSING:
            return "本地视频文件不存在，请重新下载";
        default:
            return "视频播放失败";
        }
    }

    public static String getDownloaderErrorMessage(PolyvDownloaderErrorReason.ErrorType type) {
        switch (type) {
        case VIDEO_LOAD_FAILURE:
            return "视频信息加载失败";
        case WRITE_FILE_FAILURE:
            return "视频文件保存失败";
        default:
            return "下载失败，请检查网络";
        }
    }
}
