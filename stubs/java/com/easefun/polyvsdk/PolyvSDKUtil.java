// Stand-in for the Polyv video SDK (com.easefun.polyvsdk; the served build cannot be compiled against): a plain renderer stand-in, no real decoding.
package com.easefun.polyvsdk;

import android.util.Log;

public class PolyvSDKUtil {
    /** The throwable's stack trace, cut to maxLength characters (-1: whole). */
    public static String getExceptionFullMessage(Throwable e, int maxLength) {
        String s = Log.getStackTraceString(e);
        return maxLength < 0 || s.length() <= maxLength ? s : s.substring(0, maxLength);
    }
}
