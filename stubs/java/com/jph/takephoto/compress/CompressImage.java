// Stand-in for the TakePhoto fork (com.jph.takephoto), not served by any registry: compression callbacks.
package com.jph.takephoto.compress;

public interface CompressImage {
    void compress(String imagePath, CompressListener listener);

    interface CompressListener {
        void onCompressSuccess(String compressedPath);

        void onCompressFailed(String imagePath, String msg);
    }
}
