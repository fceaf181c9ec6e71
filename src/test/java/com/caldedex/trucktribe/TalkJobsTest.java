package com.caldedex.trucktribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.caldedex.lib.utils.GsonTools;
import com.caldedex.trucktribe.entity.UserInfoObject;
import com.caldedex.trucktribe.ui.activity.LoginActivity;
import com.caldedex.trucktribe.ui.activity.MainActivity;
import com.caldedex.trucktribe.ui.activity.PictureScanActivity;
import com.caldedex.trucktribe.ui.activity.find.AddCommentActivity;
import com.caldedex.trucktribe.ui.activity.find.AddTalkActivity;
import com.caldedex.trucktribe.ui.activity.find.PhotoListScanActivity;
import com.caldedex.trucktribe.ui.activity.find.PhotoSelectActivity;
import com.caldedex.trucktribe.ui.activity.find.TalkDetailActivity;
import com.caldedex.trucktribe.ui.activity.personal.PersonalCenterActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * The Find tab's jobs, each from its entry screen against the stand-in server: the feed, likes,
 * detail and comments, commenting and replying, posting with photos, the author's page, pictures
 * and sharing.
 */
public class TalkJobsTest extends AppTestBase {

    /** The device's picture store: rows of {path, album}, oldest first. */
    public static class Media extends ContentProvider {
        static final List<String[]> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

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

    /** Posts to the stand-in server as the app does and returns the whole answer. */
    private JsonObject call(String path, String... keysAndValues) throws IOException {
        JsonObject body = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            body.addProperty(keysAndValues[i], keysAndValues[i + 1]);
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private final List<String> answered = new ArrayList<>();

    @Before
    public void listen() {
        DingbaApplication.getInstance().getQueue().addRequestFinishedListener(r -> answered.add(r.getUrl()));
    }

    /** Waits until the app's requests to the path have been answered the given number of times. */
    private void answered(String path, int times) {
        String url = server.baseUrl() + path;
        waitFor(() -> answered.stream().filter(url::equals).count() >= times);
    }

    /** Logs in with the server's sms code and stores the user as the app does after login. */
    private UserInfoObject login(String mobile) throws IOException {
        call("sms", "mobile", mobile);
        JsonElement user = call("login", "mobile", mobile, "code", server.lastSmsCode(mobile)).get("data");
        UserInfoObject info = GsonTools.changeGsonToBean(user.toString(), UserInfoObject.class);
        DingbaApplication.getInstance().setUserInfo(info);
        return info;
    }

    /** MainActivity with the Find tab chosen and its first page of talks in. */
    private static MainActivity findTab() {
        MainActivity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        advance(100);
        main.findViewById(R.id.find_rbtn).performClick();
        // the loading view stands in for the list till the talks arrive
        waitFor(() -> main.findViewById(R.id.recycle_find) != null);
        return main;
    }

    private static View row(Activity activity, int list, int position) {
        RecyclerView recycler = (RecyclerView) activity.findViewById(list);
        recycler.scrollToPosition(position);
        advance(100);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** A finger drag on the list's refresh layout: downwards refreshes, upwards at the end loads more. */
    private static void drag(RecyclerView list, float fromY, float toY) {
        View layout = (View) list.getParent();
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, (fromY + toY) / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, toY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, toY, 0));
        advance(100);
    }

    private static void loadMore(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        advance(100);
        drag(list, 300, 100);
    }

    @Test
    public void feedPagesThroughTalksAndOpensDetail() {
        MainActivity main = findTab();
        RecyclerView feed = (RecyclerView) main.findViewById(R.id.recycle_find);
        assertEquals(20, feed.getAdapter().getItemCount());
        View card = row(main, R.id.recycle_find, 0);
        assertEquals("回到成都，这一趟圆满结束。", text(card, R.id.info_txt));
        assertEquals("老张跑川藏", text(card, R.id.txt_user_name));
        assertEquals("1图", text(card, R.id.pic_num_txt));

        loadMore(feed);
        waitFor(() -> feed.getAdapter().getItemCount() == 22);
        View last = row(main, R.id.recycle_find, 21);
        assertEquals("今天过了折多山，垭口飘雪，车友们注意防滑链。", text(last, R.id.info_txt));
        assertEquals("12", text(last, R.id.comment_btn));
        loadMore(feed);
        assertEquals(22, feed.getAdapter().getItemCount());

        advance(600);
        last.findViewById(R.id.speak_card).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(TalkDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("talkId"));
    }

    private static int icon(View card) {
        return shadowOf(((ImageButton) card.findViewById(R.id.parise_img_btn)).getDrawable()).getCreatedFromResId();
    }

    /** The card sends the flag it shows, so a like made elsewhere meanwhile is not undone. */
    @Test
    public void likeAndUnlikeFollowTheCard() throws IOException {
        String token = login("13800000001").getToken();
        MainActivity main = findTab();
        View card = row(main, R.id.recycle_find, 0);
        assertEquals("2", text(card, R.id.parise_txt));
        assertEquals(R.mipmap.ic_praise_txt, icon(card));
        call("moment/like", "token", token, "talkId", "22");

        card.findViewById(R.id.parise_img_btn).performClick();
        assertEquals("3", text(card, R.id.parise_txt));
        assertEquals(R.mipmap.ic_praised_txt, icon(card));
        answered("moment/like", 1);
        JsonObject talk = call("moment/id", "token", token, "talkId", "22").getAsJsonObject("data");
        assertEquals("1", talk.get("lkstatus").getAsString());

        advance(600);
        card.findViewById(R.id.parise_img_btn).performClick();
        assertEquals("2", text(card, R.id.parise_txt));
        assertEquals(R.mipmap.ic_praise_txt, icon(card));
        answered("moment/like", 2);
        talk = call("moment/id", "token", token, "talkId", "22").getAsJsonObject("data");
        assertEquals("0", talk.get("lkstatus").getAsString());
        assertEquals("2", talk.get("hit").getAsString());
    }
}
