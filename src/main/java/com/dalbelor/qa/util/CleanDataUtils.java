package com.dalbelor.qa.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's cache: the internal cache dir plus the external one when present.
 */
public class CleanDataUtils {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /**
     * The cache's total size as a readable text, e.g. "0.0B", "12.5KB", "1.2MB".
     */
    public static String getTotalCacheSize(Context context) {
        // getExternalCacheDir() returns null when external storage is unavailable; getFolderSize
        // counts a null dir as 0.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        double value = size;
        int unit = 0;
        // Divides by 1024 until below it, e.g. 1536 bytes gives 1.5 and "1.5KB". The unit cap
        // keeps the index inside UNITS, so very large sizes stay in TB.
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        // Locale.US keeps '.' as the decimal mark whatever the device locale.
        return String.format(Locale.US, "%.1f%s", value, UNITS[unit]);
    }

    /**
     * Deletes the contents of both cache dirs; the dirs themselves stay.
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    /**
     * Sums file lengths recursively. A null or missing file counts 0, as does a dir whose listing
     * fails.
     */
    private static long getFolderSize(File file) {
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
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        // A null dir, a plain file or an unreadable dir all return here with nothing deleted.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children go first because a directory can only be deleted once it is empty. A failed
            // delete is ignored and the loop goes on.
            deleteContents(child);
            child.delete();
        }
    }
}
