// Stand-in for rhkt_lib (com.rhkj.rhkt_lib, the maker's own library, not served): current time.
package com.rhkj.rhkt_lib.utils;

public final class TimeUtils {
    public static long getNowMills() {
        return System.currentTimeMillis();
    }
}
