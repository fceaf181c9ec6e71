package com.caldedex.trucktribe;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The device's picture store (MediaStore) for the photo picker: rows of {path, album}, oldest
 * first, each 20 KB.
 */
public class FakePictures extends ContentProvider {
    private static final List<String[]> rows = new ArrayList<>();
    /** The answers handed out since the last serve, for checking that the app closed them. */
    static final List<Cursor> cursors = new CopyOnWriteArrayList<>();

    /** Puts the pictures, {path, album} each, in the store in place of any earlier ones. */
    static void serve(String[]... pictures) {
        rows.clear();
        cursors.clear();
        rows.addAll(Arrays.asList(pictures));
        Robolectric.buildContentProvider(FakePictures.class).create("media");
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /** An album's pictures when the selection names one, else all. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        MatrixCursor cursor = new MatrixCursor(projection);
        for (int r = 0; r < rows.size(); r++) {
            String[] row = rows.get(r);
            if (args != null && !args[0].equals(row[1])) {
                continue;
            }
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                String c = projection[i];
                values[i] = c.equals("_data") ? row[0] : c.equals("_size") ? 20480 : c.equals("date_added") ? r : row[1];
            }
            cursor.addRow(values);
        }
        cursors.add(cursor);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
