/*
 * Provides static file helpers. A recursive size walk produces a human-readable size string, and a
 * recursive delete either empties a folder or removes it, which the WebView cache clear builds on.
 * A Bitmap writer saves PNG files into a folder and creates the folder first.
 */
package com.welnefen.kuji.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;

/**
 * File helpers: storage root, folder sizes, cache clearing and saving images.
 */
public class FileUtil {

    public static String getRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** The size of a file or of a whole folder, as "12.3KB"-style text. */
    public static String getAutoFileOrFilesSize(String path) {
        return formatFileSize(sizeOf(new File(path)));
    }

    /**
     * A plain file contributes its length, and a folder contributes the sum over its whole
     * subtree.
     */
    private static long sizeOf(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null when the folder cannot be read, which is then counted as 0 bytes.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    public static String formatFileSize(long size) {
        // The boundaries are powers of 1024 with two decimals. For example, 500 gives "500B", 1536
        // gives "1.50KB" and 3145728 gives "3.00MB".
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024d) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            // 1024 * 1024 * 1024 still fits in an int, so this comparison does not overflow.
            return df.format(size / (1024d * 1024)) + "MB";
        }
        return df.format(size / (1024d * 1024 * 1024)) + "GB";
    }

    /** Deletes everything inside the folder; the folder itself stays. */
    public static void deleteCache(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
    }

    private static void deleteFile(File file) {
        // The children are emptied first because File.delete fails on a non-empty folder. For a
        // plain file, listFiles returns null, so this step does nothing.
        deleteCache(file);
        file.delete();
    }

    /** Removes the WebView databases and the H5 cache folder. */
    public static void clearWebViewCache(Context context, String cacheDir) {
        context.deleteDatabase("webview.db");
        context.deleteDatabase("webviewCache.db");
        // Unlike deleteCache, this removes the folder itself as well as its contents.
        deleteFile(new File(cacheDir));
    }

    public static void saveToSD(Bitmap bitmap, String dir, String name) throws IOException {
        File folder = new File(dir);
        // Creates missing folders; IOException is thrown only when the folder is absent and cannot
        // be made.
        if (!folder.exists() && !folder.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
