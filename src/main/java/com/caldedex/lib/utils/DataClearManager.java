package com.caldedex.lib.utils;

import android.content.Context;

import java.io.File;

/**
 * Empties the app's caches (pictures and other cached files), inside and on external storage.
 */
public class DataClearManager {

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (FileUtil.GetSDState()) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Deletes what the folder holds, keeping the folder.
     */
    private static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteDir(child);
            }
            child.delete();
        }
    }
}
