package com.pellarix.school.utils;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of Glide's disk cache.
 */
public class GlideCacheUtil {

    public interface CacheClearListener {
        void onCacheCleared();
    }

    /**
     * The disk cache's size, as "x.xMB".
     */
    public String getCacheSize(Context context) {
        long size = folderSize(Glide.getPhotoCacheDir(context));
        return String.format(Locale.US, "%.1fMB", size / 1024f / 1024f);
    }

    /**
     * Clears the disk cache off the main thread, then calls the listener on that thread.
     */
    public void clearImageDiskCache(final Context context, final CacheClearListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
                if (listener != null) {
                    listener.onCacheCleared();
                }
            }
        }).start();
    }

    private long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }
}
