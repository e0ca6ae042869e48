// Stand-in for the Polyv video SDK (com.easefun.polyvsdk; the served build cannot be compiled against): a plain renderer stand-in, no real decoding.
package com.easefun.polyvsdk.video;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PolyvPlayErrorReason {
    public static final int VID_ERROR = 1;
    public static final int LOAD_VIDEO_FAILURE = 2;
    public static final int LOCAL_VIDEO_MISSING = 3;

    /** Marks an int holding one of the codes above. */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PlayErrorReason {
    }
}
