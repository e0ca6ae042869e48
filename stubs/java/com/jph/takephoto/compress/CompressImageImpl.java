// Stand-in for the TakePhoto fork (com.jph.takephoto), not served by any registry: scales an image down to maxPixel
// and lowers the JPEG quality until it fits maxSize bytes, into a new file next to the original.
package com.jph.takephoto.compress;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class CompressImageImpl implements CompressImage {
    private final CompressConfig config;

    public CompressImageImpl(CompressConfig config) {
        this.config = config;
    }

    @Override
    public void compress(String imagePath, CompressListener listener) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(imagePath, options);
            int longSide = Math.max(options.outWidth, options.outHeight);
            options.inJustDecodeBounds = false;
            options.inSampleSize = Math.max(1, longSide / config.getMaxPixel());
            Bitmap bitmap = decode(imagePath, options);
            if (bitmap == null) {
                listener.onCompressFailed(imagePath, "cannot decode image");
                return;
            }
            float scale = (float) config.getMaxPixel() / Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (scale < 1) {
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            int quality = 100;
            do {
                bytes.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
                quality -= 5;
            } while (bytes.size() > config.getMaxSize() && quality > 5);
            File source = new File(imagePath);
            File out = new File(source.getParentFile(), "compress_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream fos = new FileOutputStream(out)) {
                bytes.writeTo(fos);
            }
            listener.onCompressSuccess(out.getAbsolutePath());
        } catch (Exception e) {
            listener.onCompressFailed(imagePath, e.toString());
        }
    }

    private static Bitmap decode(String path, BitmapFactory.Options options) throws IOException {
        try (FileInputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }
}
