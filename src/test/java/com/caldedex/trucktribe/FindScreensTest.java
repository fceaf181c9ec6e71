/*
 * Drives the comment screen and the photo picker through Robolectric and checks what the user
 * would see: counter text, enabled buttons, toasts, dialogs and started screens. The photo test
 * writes a 20 KB file to external storage and loads FakePictures with it, so every picker query
 * returns that one picture in the "Camera" album. It then follows the picker to the browse screen,
 * back to the album list, and finally checks that each cursor FakePictures handed out has been
 * closed.
 */
package com.caldedex.trucktribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.caldedex.trucktribe.ui.activity.find.AddCommentActivity;
import com.caldedex.trucktribe.ui.activity.find.PhotoSelectActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Find-tab screens and rules the jobs in TalkJobsTest do not reach: the comment length counter
 * and browsing a picked photo.
 */
public class FindScreensTest extends AppTestBase {

    /** 140 characters at most, from the button or the keyboard; an empty comment is refused before any request. */
    @Test
    public void commentCounterLimitsLength() {
        Intent intent = intent(AddCommentActivity.class).putExtra("talkId", "1").putExtra("cid", "").putExtra("cname", "");
        AddCommentActivity add = start(intent);
        assertEquals("评论", text(add, R.id.title_txt));
        assertEquals("还可以输入140个字", text(add, R.id.txt_info));
        TextView edit = (TextView) add.findViewById(R.id.txt_add_comment);
        // 141 copies of one character, one past the 140 limit, so the counter reports an overrun
        // of exactly 1 and the submit button turns off.
        edit.setText(new String(new char[141]).replace('\0', '路'));
        assertEquals("已经超出1个字", text(add, R.id.txt_info));
        assertFalse(add.findViewById(R.id.btn_submit).isEnabled());
        // Sending from the keyboard while over the limit must do nothing; no dialog appears.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertNull(ShadowDialog.getLatestDialog());
        // With the text emptied, the button click is refused with a toast instead.
        edit.setText("");
        add.findViewById(R.id.btn_submit).performClick();
        assertEquals("评论内容不能为空!", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Picker (as the compose screen opens it) -> check the device photo -> browse it -> uncheck;
     * then its album. Every answer read from the picture store is closed, and the picker leaves
     * keys other than back to the system.
     */
    @Test
    public void browseUnchecksPickedPhoto() throws IOException {
        // 20480 bytes matches the _size that FakePictures reports for every row.
        File photo = new File(Environment.getExternalStorageDirectory(), "truck.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[20480]);
        }
        FakePictures.serve(new String[]{photo.getAbsolutePath(), "Camera"});

        Intent intent = intent(PhotoSelectActivity.class).putExtra("selectNumber", 9).putExtra("singleModel", false);
        PhotoSelectActivity picker = start(intent);
        // Preview stays off while nothing is checked.
        assertFalse(picker.findViewById(R.id.tv_preview_ar).isEnabled());
        GridView grid = (GridView) picker.findViewById(R.id.gv_photos);
        // One picture gives two grid cells, and the test treats position 1 as the photo.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        View cell = grid.getAdapter().getView(1, null, grid);
        // Checking the photo's box turns preview on and shows the count of checked photos.
        cell.findViewById(R.id.imgbtn_photo).performClick();
        assertEquals("预览(1)", text(picker, R.id.tv_preview_ar));
        // Tapping the image itself, not its box, opens the browse screen.
        cell.findViewById(R.id.image_photo).performClick();

        Activity browse = startNext(picker);
        assertEquals("1/1", text(browse, R.id.txt_load_info));
        // Reads 1 checked out of the selectNumber of 9 passed in the intent.
        assertEquals("完成(1/9)", text(browse, R.id.btn_submit));
        // Unchecking on the browse screen drops the count from the button and disables it.
        browse.findViewById(R.id.layout_select).performClick();
        assertEquals("完成", text(browse, R.id.btn_submit));
        assertFalse(browse.findViewById(R.id.btn_submit).isEnabled());

        advance(600);
        ListView albums = (ListView) picker.findViewById(R.id.lv_ablum_ar);
        // Position 1 is the Camera album; that query passes the album name as its argument, and
        // the filtered grid has one cell, not two.
        albums.performItemClick(null, 1, 1);
        waitFor(() -> grid.getAdapter().getCount() == 1);
        // Three queries have reached the store since serve, and each of their cursors must be
        // closed by now.
        assertEquals(3, FakePictures.cursors.size());
        for (Cursor cursor : FakePictures.cursors) {
            assertTrue(cursor.isClosed());
        }
        // Only back is consumed and finishes the picker; other keys return false.
        assertFalse(picker.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertTrue(picker.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(picker.isFinishing());
    }
}
