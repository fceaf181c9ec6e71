package com.caldedex.lib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Paths and files: download addresses and names, the camera's photo file, pictures as Base64
 * for uploads and saving a cropped bitmap.
 */
public class FileUtil {
    /**
     * The address with spaces and non-ASCII characters (e.g. Chinese file names) percent-encoded.
     */
    public static String getFilePath(String url) {
        StringBuilder builder = new StringBuilder();
        for (char c : url.trim().toCharArray()) {
            if (c > 127 || c == ' ') {
                try {
                    builder.append(URLEncoder.encode(String.valueOf(c), "UTF-8").replace("+", "%20"));
                } catch (UnsupportedEncodingException e) {
                    builder.append(c);
                }
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    /**
     * The last part of a path or address, without its query; "" when there is none.
     */
    public static String getFileName(String path) {
        if (CommonUtils.isEmpty(path)) {
            return "";
        }
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * Whether external storage is mounted.
     */
    public static boolean GetSDState() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * A new file in the app's pictures folder for the camera to write its photo to.
     */
    public static File createPhotoFile(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    public static void deleteFile(File file) {
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    /**
     * The file at the path, as it is, in Base64; "" when it can't be read.
     */
    public static String getPicBase64(String path) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            FileInputStream in = new FileInputStream(path);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return "";
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Saves the bitmap as a JPEG in the app's cache, named after the original picture, and
     * returns its path. With recycle the bitmap is freed afterwards.
     */
    public static String saveBitmap(String originalPath, Bitmap bitmap, Context context, boolean recycle) throws IOException {
        String name = getFileName(originalPath);
        int dot = name.lastIndexOf('.');
        if (dot > 0) {
            name = name.substring(0, dot);
        }
        File file = new File(context.getCacheDir(), "clip_" + name + "_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } finally {
            out.close();
        }
        if (recycle) {
            bitmap.recycle();
        }
        return file.getAbsolutePath();
    }
}
