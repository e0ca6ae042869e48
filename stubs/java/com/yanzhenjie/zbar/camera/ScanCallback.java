// Stand-in for the ZBar scanner (com.yanzhenjie.zbar:camera): the served AAR loads a native library that
// can't load on the JVM. Receives the text of a scanned code.
package com.yanzhenjie.zbar.camera;

public interface ScanCallback {
    void onScanResult(String result);
}
