// Stand-in for the ZBar scanner (com.yanzhenjie.zbar:camera): the served AAR loads a native library that
// can't load on the JVM. There is no camera device here, so start() reports that no preview could start
// and the callback is kept but never called; codes are read from album images instead.
package com.yanzhenjie.zbar.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CameraPreview extends FrameLayout {

    private ScanCallback callback;

    public CameraPreview(Context context) {
        super(context);
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanCallback(ScanCallback callback) {
        this.callback = callback;
    }

    public boolean start() {
        return false;
    }

    public void stop() {
        setActivated(false);
    }
}
