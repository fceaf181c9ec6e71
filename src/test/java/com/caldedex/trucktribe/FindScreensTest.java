package com.caldedex.trucktribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.caldedex.trucktribe.entity.ImageItemObject;
import com.caldedex.trucktribe.ui.base.BaseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Opens each screen of the Find tab the way its caller does and finds its bound views. Screens
 * whose classes are not in this build yet (they wait for other parts) are skipped.
 */
public class FindScreensTest extends AppTestBase {
    private static final String UI = "com.caldedex.trucktribe.ui.";

    /** Stands in for MainActivity as the tabs' host. */
    public static class Host extends BaseActivity {
        @Override
        protected int getContentViewLayoutID() {
            return 0;
        }

        @Override
        protected void initViewsAndEvents() {
        }
    }

    /** The device's picture store: one photo in the "Camera" album. */
    public static class Media extends ContentProvider {
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                String c = projection[i];
                row[i] = c.equals("_data") ? path : c.equals("_size") ? 20480 : c.equals("date_added") ? 1 : "Camera";
            }
            cursor.addRow(row);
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

    private static boolean built(String cls) {
        try {
            Class.forName(UI + cls);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    private static Intent intent(String cls, Bundle extras) {
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), UI + cls);
        return extras == null ? intent : intent.putExtras(extras);
    }

    private static Host host(String fragment) throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, (Fragment) Class.forName(UI + fragment).newInstance()).commitNow();
        return host;
    }

    private static RecyclerView.ViewHolder row(Activity activity, int list, int position) {
        RecyclerView recycler = (RecyclerView) activity.findViewById(list);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        return recycler.findViewHolderForAdapterPosition(position);
    }

    private static String text(Activity activity, View parent, int id) {
        return ((TextView) (parent == null ? activity.findViewById(id) : parent.findViewById(id))).getText().toString();
    }

    @Test
    public void mainShowsGoFindPersonalTabs() throws Exception {
        assumeTrue(built("fragment.MainFragment"));
        Host host = host("fragment.MainFragment");
        RadioButton go = (RadioButton) host.findViewById(R.id.circle_rbtn);
        assertEquals("出行", go.getText().toString());
        assertTrue(go.isChecked());
        assertEquals("发现", text(host, null, R.id.find_rbtn));
        assertEquals("我的", text(host, null, R.id.personal_rbtn));
        ((RadioGroup) host.findViewById(R.id.main_radio)).check(R.id.find_rbtn);
        assertEquals(1, ((ViewPager) host.findViewById(R.id.main_viewpager)).getCurrentItem());
    }

    /** Feed card -> talk detail (talkId) -> a comment row -> the reply screen. */
    @Test
    public void feedOpensDetailAndReply() throws Exception {
        assumeTrue(built("fragment.FindFragment"));
        Host host = host("fragment.FindFragment");
        assertEquals("车友圈", text(host, null, R.id.title_txt));
        advance(1100);
        assertEquals(20, ((RecyclerView) host.findViewById(R.id.recycle_find)).getAdapter().getItemCount());
        row(host, R.id.recycle_find, 0).itemView.findViewById(R.id.speak_card).performClick();

        Activity detail = startNext(host);
        assertEquals("详情", text(detail, null, R.id.title_txt));
        advance(1600);
        assertTrue(((RecyclerView) detail.findViewById(R.id.recycler_view)).getAdapter().getItemCount() >= 2);
        assertTrue(text(detail, row(detail, R.id.recycler_view, 0).itemView, R.id.txt_user_name).length() > 0);
        advance(600);
        row(detail, R.id.recycler_view, 1).itemView.performClick();

        Activity reply = startNext(detail);
        assertEquals("评论", text(reply, null, R.id.title_txt));
        assertTrue(reply.findViewById(R.id.txt_add_comment) instanceof TextView);
        assertEquals("还可以输入140个字", text(reply, null, R.id.txt_info));
    }

    @Test
    public void personalCenterShowsUserAndTalks() {
        assumeTrue(built("activity.personal.PersonalCenterActivity"));
        Bundle extras = new Bundle();
        extras.putString("uid", "1001");
        Activity page = start(intent("activity.personal.PersonalCenterActivity", extras));
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        assertEquals("跑了十年川藏线的老司机", text(page, row(page, R.id.recycler_view, 0).itemView, R.id.txt_info));
        assertTrue(text(page, row(page, R.id.recycler_view, 1).itemView, R.id.info_txt).length() > 0);
    }

    @Test
    public void pictureScanShowsOneDotPerPicture() {
        assumeTrue(built("activity.PictureScanActivity"));
        ArrayList<ImageItemObject> urls = new ArrayList<>();
        for (String name : new String[]{"talk-1-1", "talk-1-2"}) {
            ImageItemObject img = new ImageItemObject();
            img.setImg(server.baseUrl() + "img/seed/" + name + ".png");
            urls.add(img);
        }
        Bundle extras = new Bundle();
        extras.putParcelableArrayList("urls", urls);
        Activity scan = start(intent("activity.PictureScanActivity", extras));
        assertEquals(2, ((RadioGroup) scan.findViewById(R.id.dot_rGroup)).getChildCount());
        assertEquals(2, ((ViewPager) scan.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertTrue(scan.findViewById(R.id.txt_save).isClickable());
    }

    /** Compose -> the picker it opens (selectNumber 9) -> pick the device photo -> browse it. */
    @Test
    public void composePicksAndBrowsesDevicePhoto() throws IOException {
        assumeTrue(built("activity.find.AddTalkActivity"));
        File photo = new File(Environment.getExternalStorageDirectory(), "truck.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[20480]);
        }
        Media.path = photo.getAbsolutePath();
        Robolectric.buildContentProvider(Media.class).create("media");

        Activity compose = start(intent("activity.find.AddTalkActivity", null));
        assertFalse(compose.findViewById(R.id.btn_submit).isEnabled());
        Activity picker = startNext(compose);
        GridView grid = (GridView) picker.findViewById(R.id.gv_photos);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        assertEquals(2, ((ListView) picker.findViewById(R.id.lv_ablum_ar)).getAdapter().getCount());
        View cell = grid.getAdapter().getView(1, null, grid);
        cell.findViewById(R.id.imgbtn_photo).performClick();
        assertEquals("完成(1/9)", text(picker, null, R.id.finish_btn));
        assertEquals("预览(1)", text(picker, null, R.id.tv_preview_ar));
        cell.findViewById(R.id.image_photo).performClick();

        Activity browse = startNext(picker);
        assertEquals("1/1", text(browse, null, R.id.txt_load_info));
        assertEquals("完成(1/9)", text(browse, null, R.id.btn_submit));
        browse.findViewById(R.id.layout_select).performClick();
        assertEquals("完成", text(browse, null, R.id.btn_submit));
    }
}
