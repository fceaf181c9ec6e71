/*
 * Builds photo and album lists from the device's external image MediaStore through a
 * ContentResolver taken at construction. Each method runs one query, returns an empty list rather
 * than null when the cursor is null or has no rows, walks the cursor from its last row back to its
 * first, and closes it before returning. Small images are left out by a size check on each row,
 * though the exact threshold differs by method.
 */
package com.caldedex.trucktribe.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore.Images;
import android.provider.MediaStore.Images.Media;

import com.caldedex.trucktribe.entity.AlbumObject;
import com.caldedex.trucktribe.entity.PhotoObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlbumController {
    /**
     * Taken once from the constructor's context; every query goes through it.
     */
    private ContentResolver resolver;

    public AlbumController(Context context) {
        resolver = context.getContentResolver();
    }

    /**
     * 查询最近的图片（按添加时间倒序）
     */
    public List<PhotoObject> getCurrent() {
        // All external images with no filter, sorted by DATE_ADDED ascending, so reading from the
        // last row yields newest first.
        Cursor cursor = resolver.query(Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{Images.Media.DATA, Images.Media.DATE_ADDED, Media.SIZE}, null, null, Images.Media.DATE_ADDED);
        List<PhotoObject> list;
        // On a fresh cursor moveToNext moves to the first row, so false means there are no rows;
        // the cursor is still closed when it exists.
        if (cursor == null || !cursor.moveToNext()) {
            if (cursor != null) {
                cursor.close();
            }
            list = new ArrayList<PhotoObject>();
            return list;
        }
        list = new ArrayList<PhotoObject>();
        // Starts at the newest row and steps back until moveToPrevious fails past the first row.
        // Example: images added at times 10, 20, 30 come out as 30, 20, 10.
        for (cursor.moveToLast(); ; ) {
            long size = cursor.getLong(cursor.getColumnIndex(Media.SIZE));
            // Strictly greater than 10240 bytes, so an image of exactly 10240 bytes is skipped
            // here although getAlbums counts it.
            if (size > 1024 * 10) {
                PhotoObject photoModel = new PhotoObject();
                // Only the DATA column, the file path, is copied into the PhotoObject.
                photoModel.setOriginalPath(cursor.getString(cursor.getColumnIndex(Images.Media.DATA)));
                list.add(photoModel);
            }
            if (!cursor.moveToPrevious()) {
                break;
            }
        }
        cursor.close();

        return list;
    }

    /**
     * 获取相册列表
     */
    public List<AlbumObject> getAlbums() {
        List<AlbumObject> mResultList = null;
        AlbumObject album;
        // Maps each bucket display name to its single AlbumObject, while mResultList keeps the
        // order in which buckets are first met during the backward walk.
        Map<String, AlbumObject> mAlbumMap = new HashMap<String, AlbumObject>();

        // No selection and no sort order, so the row order, and with it the album order and each
        // cover path, is whatever the provider returns.
        Cursor cursor = resolver.query(Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{Images.Media.DATA, Images.Media.BUCKET_DISPLAY_NAME, Media.SIZE}, null, null, null);
        if (cursor == null || !cursor.moveToNext()) {
            if (cursor != null) {
                cursor.close();
            }
            mResultList = new ArrayList<AlbumObject>();
            return mResultList;
        }


        mResultList = new ArrayList<AlbumObject>();
        cursor.moveToLast();
        // The synthetic recent album is always first in the result, starts at count 0 and takes
        // the last row's path as its cover whether or not that image passes the size check.
        AlbumObject recentAlbum = new AlbumObject("最近照片", 0, cursor.getString(cursor.getColumnIndex(Images.Media.DATA)), true);
        mResultList.add(recentAlbum);

        do {
            int size = cursor.getInt(cursor.getColumnIndex(Media.SIZE));
            // At least 10240 bytes counts, both toward the recent album and toward the image's own
            // bucket.
            if (size >= 1024 * 10) {
                recentAlbum.increaseCount();

                String bucket = cursor.getString(cursor.getColumnIndex(Images.Media.BUCKET_DISPLAY_NAME));
                // A new bucket starts at count 1 with the current row as cover; later rows only
                // increment it. Example: rows B(a), A(b), B(c) walked from the end give [recent 3
                // cover c, B 2 cover c, A 1 cover b]. A null bucket name is a valid HashMap key,
                // so such images share one album.
                if (mAlbumMap.keySet().contains(bucket)) {
                    mAlbumMap.get(bucket).increaseCount();
                } else {
                    album = new AlbumObject(bucket, 1, cursor.getString(cursor.getColumnIndex(Images.Media.DATA)));
                    mAlbumMap.put(bucket, album);
                    mResultList.add(album);
                }
            }
            if (!cursor.moveToPrevious()) {
                break;
            }
        } while (true);
        cursor.close();


        return mResultList;
    }

    /**
     * 指定获取某个文件夹下的图片
     */
    public List<PhotoObject> getAlbum(String name) {
        List<PhotoObject> list;

        // Matches BUCKET_DISPLAY_NAME against name through a bound argument and sorts by
        // DATE_ADDED ascending; the backward walk below then returns that bucket's images newest
        // first.
        Cursor cursor = resolver.query(Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{Images.Media.BUCKET_DISPLAY_NAME, Images.Media.DATA, Images.Media.DATE_ADDED, Media.SIZE},
                Images.Media.BUCKET_DISPLAY_NAME + " = ?", new String[]{name}, Images.Media.DATE_ADDED);
        if (cursor == null || !cursor.moveToNext()) {
            if (cursor != null) {
                cursor.close();
            }

            list = new ArrayList<PhotoObject>();
            return list;
        }
        list = new ArrayList<PhotoObject>();
        for (cursor.moveToLast(); ; ) {
            long size = cursor.getLong(cursor.getColumnIndex(Media.SIZE));
            // Same strict greater-than 10240 byte check as getCurrent.
            if (size > 1024 * 10) {
                PhotoObject photoModel = new PhotoObject();
                photoModel.setOriginalPath(cursor.getString(cursor.getColumnIndex(Images.Media.DATA)));
                list.add(photoModel);
            }
            if (!cursor.moveToPrevious()) {
                break;
            }
        }
        cursor.close();


        return list;
    }

}
