/*
 * Keeps strings on disk under the app's cache directory, in a subfolder called ACache, with one
 * file per key. get builds a new instance on every call and ensures the folder exists. The key is
 * mapped to a file name through file(key), and put, getAsString and remove all go through that
 * mapping. Write failures are only printed, and read failures come back as null, so callers never
 * see an exception.
 */
package com.welnefen.kuji.utils;

import android.content.Context;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * A small text cache on disk: one file per key in the app's cache folder.
 */
public class ACache {

    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        // The mkdirs result is ignored; if the folder cannot be made, later writes fail inside put
        // and are only printed.
        dir.mkdirs();
    }

    public static ACache get(Context context) {
        return new ACache(new File(context.getCacheDir(), "ACache"));
    }

    private File file(String key) {
        // The file name is the decimal hashCode of the key, so "token" and any other string with
        // the same hash share one file.
        return new File(dir, String.valueOf(key.hashCode()));
    }

    public void put(String key, String value) {
        // FileOutputStream truncates the file, so a put replaces the previous value rather than
        // appending to it.
        try (OutputStream out = new FileOutputStream(file(key))) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The cached text, or null when there is none. */
    public String getAsString(String key) {
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        // The buffer is sized from the file length, and readFully fills it completely or throws,
        // which turns into a null result.
        byte[] bytes = new byte[(int) f.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(f))) {
            in.readFully(bytes);
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public boolean remove(String key) {
        // Returns false when there was no file for the key.
        return file(key).delete();
    }
}
