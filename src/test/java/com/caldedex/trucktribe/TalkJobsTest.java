/*
 * Exercises the Find tab screens end to end with Robolectric against the test server. Each test
 * checks what the views show and, through call, what the server holds afterwards. A listener added
 * before each test fills answered with the URL of every request the app's queue finishes.
 * answered(path, n) can then wait on the app's own requests instead of on screen changes. findTab,
 * row and loadMore drive the lists: findTab waits for the feed to replace its loading view, row
 * scrolls a position into view and returns its bound item view, and loadMore scrolls to the end
 * and drags the refresh layout upward. Some tests point URLConstancts.DING_URL elsewhere to make
 * requests fail, then set it back to the server's base URL.
 */
package com.caldedex.trucktribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.caldedex.trucktribe.ui.activity.LoginActivity;
import com.caldedex.trucktribe.ui.activity.MainActivity;
import com.caldedex.trucktribe.ui.activity.PictureScanActivity;
import com.caldedex.trucktribe.ui.activity.find.AddCommentActivity;
import com.caldedex.trucktribe.ui.activity.find.AddTalkActivity;
import com.caldedex.trucktribe.ui.activity.find.PhotoListScanActivity;
import com.caldedex.trucktribe.ui.activity.find.PhotoSelectActivity;
import com.caldedex.trucktribe.ui.activity.find.TalkDetailActivity;
import com.caldedex.trucktribe.ui.activity.personal.PersonalCenterActivity;
import com.caldedex.trucktribe.utils.URLConstancts;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import uk.co.senab.photoview.PhotoView;

/**
 * The Find tab's jobs, each from its entry screen against the stand-in server: the feed, likes,
 * detail and comments, commenting and replying, posting with photos, the author's page, pictures
 * and sharing.
 */
public class TalkJobsTest extends AppTestBase {

    /** Posts the keys and values to the stand-in server and returns the whole answer. */
    private JsonObject call(String path, String... keysAndValues) {
        // Arguments are read in pairs, key then value: ("token", t, "talkId", "22") gives
        // {"token": t, "talkId": "22"}. An odd count throws on the last key, and a repeated key
        // keeps its later value.
        JsonObject body = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            body.addProperty(keysAndValues[i], keysAndValues[i + 1]);
        }
        return post(path, body);
    }

    /**
     * Written from the request queue's callback while the test thread reads it, so the list must
     * tolerate reads during appends.
     */
    private final List<String> answered = new CopyOnWriteArrayList<>();

    @Before
    public void listen() {
        // Records every finished request by its full URL, so waits can count the app's own calls.
        DingbaApplication.getInstance().getQueue().addRequestFinishedListener(r -> answered.add(r.getUrl()));
    }

    /** Waits until the app's requests to the path have been answered the given number of times. */
    private void answered(String path, int times) {
        // Requests are recorded with the base URL in front, so the path alone would never match.
        String url = server.baseUrl() + path;
        // At least, not exactly: extra finishes, such as a retry, do not leave the wait hanging.
        waitFor(() -> answered.stream().filter(url::equals).count() >= times);
    }

    /** MainActivity with the Find tab chosen and its first page of talks in. */
    private static MainActivity findTab() {
        MainActivity main = start(intent(MainActivity.class));
        // Lets MainActivity's posted startup work run before the tab is tapped.
        advance(100);
        main.findViewById(R.id.find_rbtn).performClick();
        // the loading view stands in for the list till the talks arrive
        waitFor(() -> main.findViewById(R.id.recycle_find) != null);
        return main;
    }

    private static View row(Activity activity, int list, int position) {
        RecyclerView recycler = (RecyclerView) activity.findViewById(list);
        // Scrolling only asks for a layout; the clock advance lets it happen, or
        // findViewHolderForAdapterPosition would find no holder for an off-screen row.
        recycler.scrollToPosition(position);
        advance(100);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void loadMore(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        advance(100);
        // The drag runs upward, from 300 to 100, on the refresh layout that wraps the list, which
        // starts its load-more.
        drag((View) list.getParent(), 300, 100);   // on the refresh layout
    }

    @Test
    public void feedPagesThroughTalksAndOpensDetail() {
        MainActivity main = findTab();
        RecyclerView feed = (RecyclerView) main.findViewById(R.id.recycle_find);
        // The first page holds 20 talks.
        assertEquals(20, feed.getAdapter().getItemCount());
        View card = row(main, R.id.recycle_find, 0);
        assertEquals("回到成都，这一趟圆满结束。", text(card, R.id.info_txt));
        assertEquals("老张跑川藏", text(card, R.id.txt_user_name));
        assertEquals("1图", text(card, R.id.pic_num_txt));

        // a page that fails is asked for again by the next load more
        URLConstancts.DING_URL = server.baseUrl() + "gone/";
        loadMore(feed);
        waitFor(() -> "请求失败，请重试！".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure, the list settling may trigger one more load, which fails too; waiting
        // lets that finish before the footer is checked.
        advance(3000);   // the list comes to rest, which may ask once more
        // The footer is the refresh layout's last child, and it must be hidden again after a
        // failed load so that the next drag can retry.
        View footer = ((ViewGroup) feed.getParent()).getChildAt(((ViewGroup) feed.getParent()).getChildCount() - 1);
        waitFor(() -> footer.getVisibility() == View.GONE);
        URLConstancts.DING_URL = server.baseUrl();
        loadMore(feed);
        // 20 + 2: the page that failed is fetched again once the URL is restored, and it holds the
        // last two talks.
        waitFor(() -> feed.getAdapter().getItemCount() == 22);
        View last = row(main, R.id.recycle_find, 21);
        assertEquals("今天过了折多山，垭口飘雪，车友们注意防滑链。", text(last, R.id.info_txt));
        assertEquals("12", text(last, R.id.comment_btn));
        // A drag past the last page adds nothing, so the count stays at 22.
        loadMore(feed);
        assertEquals(22, feed.getAdapter().getItemCount());

        // Clears the double-tap guard before the card tap.
        advance(600);
        last.findViewById(R.id.speak_card).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(TalkDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The last card is talk 1, and its id travels to the detail screen as a string extra.
        assertEquals("1", detail.getStringExtra("talkId"));
    }

    /**
     * Flicking through the feed rebinds cards while their pictures load, which cancels those
     * loads; the pictures still come after. A text-only talk's card shows no picture.
     */
    @Test
    public void picturesLoadAfterCancelledLoadsAndOnlyWhereTheTalkHasThem() {
        MainActivity main = findTab();
        RecyclerView feed = (RecyclerView) main.findViewById(R.id.recycle_find);
        // Jumps between rows 19 and 0 every 20 units of time, so cards are rebound while their
        // picture loads are still running.
        for (int i = 0; i < 10; i++) {
            feed.scrollToPosition(i % 2 == 0 ? 19 : 0);
            advance(20);
        }
        // Rows count down from talk 22, so row 5 is talk 17, a text-only talk.
        assertEquals(View.GONE, row(main, R.id.recycle_find, 5).findViewById(R.id.img_urls).getVisibility());  // talk 17
        ImageView picture = (ImageView) row(main, R.id.recycle_find, 0).findViewById(R.id.img_urls);
        assertEquals(View.VISIBLE, picture.getVisibility());
        // the loaded picture fades in over the placeholder
        waitFor(() -> picture.getDrawable() instanceof TransitionDrawable);
    }

    private static int icon(View card) {
        // Compares the like button's drawable by the resource it was inflated from, so the
        // assertions can use mipmap ids.
        return shadowOf(((ImageButton) card.findViewById(R.id.parise_img_btn)).getDrawable()).getCreatedFromResId();
    }

    /** The card sends the flag it shows, so a like made elsewhere meanwhile is not undone. */
    @Test
    public void likeAndUnlikeFollowTheCard() {
        // Logs 13800000001 in on the server and keeps its token for direct server calls.
        String token = loginOnServer("13800000001").getToken();
        MainActivity main = findTab();
        View card = row(main, R.id.recycle_find, 0);
        assertEquals("2", text(card, R.id.parise_txt));
        assertEquals(R.mipmap.ic_praise_txt, icon(card));
        // Likes talk 22 on the server as the same user, behind the card's back; the card still
        // shows it unliked, so a toggling request would now unlike it.
        call("moment/like", "token", token, "talkId", "22");

        card.findViewById(R.id.parise_img_btn).performClick();
        assertEquals("3", text(card, R.id.parise_txt));
        assertEquals(R.mipmap.ic_praised_txt, icon(card));
        // Waits for the app's like request to finish before asking the server, otherwise the check
        // could race it.
        answered("moment/like", 1);
        JsonObject talk = call("moment/id", "token", token, "talkId", "22").getAsJsonObject("data");
        // Still liked: the card sent a like, matching its own state, rather than a toggle.
        assertEquals("1", talk.get("lkstatus").getAsString());

        // Clears the double-tap guard before the second tap.
        advance(600);
        card.findViewById(R.id.parise_img_btn).performClick();
        assertEquals("2", text(card, R.id.parise_txt));
        assertEquals(R.mipmap.ic_praise_txt, icon(card));
        answered("moment/like", 2);
        talk = call("moment/id", "token", token, "talkId", "22").getAsJsonObject("data");
        assertEquals("0", talk.get("lkstatus").getAsString());
        // Back to 2, the same count the card shows.
        assertEquals("2", talk.get("hit").getAsString());
    }

    /** Starts the next activity the given one asked for and keeps its controller. */
    private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    @Test
    public void detailShowsTalkAndPagesComments() {
        Intent intent = intent(TalkDetailActivity.class).putExtra("talkId", "1");
        TalkDetailActivity detail = start(intent);
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.recycler_view);
        // 11 rows are the talk header plus the first page of 10 comments.
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        View header = row(detail, R.id.recycler_view, 0);
        assertEquals("老张跑川藏", text(header, R.id.txt_user_name));
        assertEquals("今天过了折多山，垭口飘雪，车友们注意防滑链。", text(header, R.id.info_txt));
        assertEquals("2图", text(header, R.id.pic_num_txt));
        assertEquals("已到新都桥", text(row(detail, R.id.recycler_view, 1), R.id.speak_txt));

        loadMore(list);
        // The second page adds the last 2 comments; a further drag adds none.
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        assertEquals("注意安全", text(row(detail, R.id.recycler_view, 12), R.id.speak_txt));
        loadMore(list);
        assertEquals(13, list.getAdapter().getItemCount());

        // Talk 17 has no pictures, so both the picture and its count are hidden.
        TalkDetailActivity textOnly = start(intent(TalkDetailActivity.class).putExtra("talkId", "17"));
        RecyclerView its = (RecyclerView) textOnly.findViewById(R.id.recycler_view);
        waitFor(() -> its.getAdapter().getItemCount() > 0);
        View top = row(textOnly, R.id.recycler_view, 0);
        assertEquals(View.GONE, top.findViewById(R.id.img_urls).getVisibility());
        assertEquals(View.GONE, top.findViewById(R.id.pic_num_txt).getVisibility());
    }

    /**
     * Logged out, commenting asks for login first; the comment shows at the top at once, a tap on
     * a row replies to its author, and the feed card counts both once the detail closes.
     */
    @Test
    public void commentAndReplyReachDetailAndFeed() {
        // Another user comments first through the server, so the card starts at 1 comment and the
        // detail at header plus 1 row.
        String other = userOnServer("13800000002").get("token").getAsString();
        call("moment/comment", "token", other, "talkId", "22", "content", "欢迎回来");
        MainActivity main = findTab();
        View card = row(main, R.id.recycle_find, 0);
        assertEquals("1", text(card, R.id.comment_btn));
        card.findViewById(R.id.layout_comment).performClick();
        ActivityController<TalkDetailActivity> controller = next(main, TalkDetailActivity.class);
        TalkDetailActivity detail = controller.get();
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        advance(600);
        // Logged out, the comment button opens LoginActivity instead of the comment screen.
        detail.findViewById(R.id.imgbtn_comment).performClick();
        Intent loginIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());
        // Logs in directly on the server instead of running the form, then delivers code 99 with
        // no data; the detail then opens the comment screen.
        loginOnServer("13800000003");
        shadowOf(detail).receiveResult(loginIntent, 99, null);
        AddCommentActivity add = next(detail, AddCommentActivity.class).get();
        assertEquals("评论", title(add));
        ((EditText) add.findViewById(R.id.txt_add_comment)).setText("一路辛苦");
        advance(600);
        add.findViewById(R.id.btn_submit).performClick();
        waitFor(add::isFinishing);
        // The new comment is placed at row 1, right under the header and above the earlier one,
        // with the new user's name.
        View mine = row(detail, R.id.recycler_view, 1);
        assertEquals("一路辛苦", text(mine, R.id.speak_txt));
        assertEquals("自驾阿美", text(mine, R.id.txt_user_name));

        advance(600);
        // Row 2 now holds the other user's comment; tapping it opens a reply addressed to that
        // author.
        row(detail, R.id.recycler_view, 2).performClick();
        AddCommentActivity reply = next(detail, AddCommentActivity.class).get();
        assertEquals("回复评论", title(reply));
        assertEquals("回复 川西小李 :", ((EditText) reply.findViewById(R.id.txt_add_comment)).getHint().toString());
        ((EditText) reply.findViewById(R.id.txt_add_comment)).setText("谢谢");
        advance(600);
        reply.findViewById(R.id.btn_submit).performClick();
        waitFor(reply::isFinishing);
        // The server lists newest first, so entry 0 is the reply just sent.
        JsonObject newest = call("moment/comments", "talkId", "22", "pageNo", "1", "pageSize", "10")
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("谢谢", newest.get("content").getAsString());
        assertEquals("1002", newest.get("talkUid").getAsString());

        // The feed card is updated only once the detail is destroyed: 1 earlier comment, plus the
        // comment and the reply, gives 3.
        controller.pause().stop().destroy();
        advance(100);
        assertEquals("3", text(row(main, R.id.recycle_find, 0), R.id.comment_btn));
    }

    /** Picker: albums, recent photos after the camera cell, the cap and preview; then the post. */
    @Test
    public void postTalkWithPickedPhotos() throws IOException {
        byte[] png;
        // Uses a real PNG from the server so the picker has decodable files.
        try (InputStream in = new URL(server.baseUrl() + "img/seed/truck.png").openStream()) {
            png = in.readAllBytes();
        }
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
        dir.mkdirs();
        String[][] pictures = new String[10][];
        for (int i = 0; i < 10; i++) {
            File photo = new File(dir, "p" + i + ".png");
            Files.write(photo.toPath(), png);
            // Photo 0 goes in the Screenshots album and the other nine in Camera.
            pictures[i] = new String[]{photo.getAbsolutePath(), i == 0 ? "Screenshots" : "Camera"};
        }
        FakePictures.serve(pictures);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        loginOnServer("13800000001");
        MainActivity main = findTab();
        main.findViewById(R.id.talk_photo_img).performClick();
        ActivityController<AddTalkActivity> compose = next(main, AddTalkActivity.class);
        Intent pick = shadowOf(compose.get()).getNextStartedActivity();
        // The compose screen opens the picker right away with a cap of 9.
        assertEquals(9, pick.getIntExtra("selectNumber", 0));
        PhotoSelectActivity picker = Robolectric.buildActivity(PhotoSelectActivity.class, pick).setup().get();
        GridView grid = (GridView) picker.findViewById(R.id.gv_photos);
        ListView albums = (ListView) picker.findViewById(R.id.lv_ablum_ar);
        // 11 cells are the camera cell plus the 10 photos; the album list has three rows even
        // though the photos name only two albums.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 11 && albums.getAdapter() != null);
        assertEquals(3, albums.getAdapter().getCount());

        // Cell 0 is the camera cell, which starts an image capture instead of selecting a photo.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.image_graph).performClick();
        assertEquals("android.media.action.IMAGE_CAPTURE", shadowOf(picker).getNextStartedActivity().getAction());
        // Ten taps against a cap of 9: the tenth is refused with a toast, and the counter stops at
        // 9/9.
        for (int i = 1; i <= 10; i++) {
            grid.getAdapter().getView(i, null, grid).findViewById(R.id.imgbtn_photo).performClick();
        }
        assertEquals("你最多只能选择9张图片", ShadowToast.getTextOfLatestToast());
        assertEquals("完成(9/9)", text(picker, R.id.finish_btn));
        advance(600);
        picker.findViewById(R.id.tv_preview_ar).performClick();
        Intent preview = shadowOf(picker).getNextStartedActivity();
        assertEquals(PhotoListScanActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(0, preview.getIntExtra("scanType", -1));
        advance(600);
        picker.findViewById(R.id.finish_btn).performClick();
        assertTrue(picker.isFinishing());
        // The picker's result intent carries the selection back to the compose screen.
        shadowOf(compose.get()).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        AddTalkActivity add = compose.get();
        assertEquals(9, ((GridView) add.findViewById(R.id.gridview_photo)).getAdapter().getCount());
        // Photos alone are not enough; submit stays disabled until text is typed.
        assertFalse(add.findViewById(R.id.btn_submit).isEnabled());
        ((EditText) add.findViewById(R.id.edit_txt_content)).setText("新车上路");
        advance(600);
        add.findViewById(R.id.btn_submit).performClick();
        waitFor(add::isFinishing);

        RecyclerView feed = (RecyclerView) main.findViewById(R.id.recycle_find);
        feed.scrollToPosition(0);
        advance(100);
        // A downward drag at the top refreshes; the count stays 20 and the new post heads the
        // list.
        drag((View) feed.getParent(), 50, 400);
        waitFor(() -> feed.getAdapter().getItemCount() == 20 && "新车上路".equals(text(row(main, R.id.recycle_find, 0), R.id.info_txt)));
        assertEquals("9图", text(row(main, R.id.recycle_find, 0), R.id.pic_num_txt));
    }

    /** Runs the picker the compose screen opened, checks the one photo and hands the pick back. */
    private static void pickThePhoto(AddTalkActivity add) {
        Intent pick = shadowOf(add).getNextStartedActivity();
        PhotoSelectActivity picker = start(pick);
        GridView grid = (GridView) picker.findViewById(R.id.gv_photos);
        // 2 cells are the camera cell plus the one photo, so position 1 is the photo.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.imgbtn_photo).performClick();
        advance(600);
        picker.findViewById(R.id.finish_btn).performClick();
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    /** Text typed and every photo removed, a photo picked again makes the post ready once more. */
    @Test
    public void submitFollowsPhotosPickedAfterAllWereRemoved() throws IOException {
        File photo = new File(Environment.getExternalStorageDirectory(), "truck.jpg");
        Files.write(photo.toPath(), new byte[20480]);
        FakePictures.serve(new String[]{photo.getAbsolutePath(), "Camera"});
        AddTalkActivity add = start(intent(AddTalkActivity.class));
        pickThePhoto(add);
        ((EditText) add.findViewById(R.id.edit_txt_content)).setText("新车上路");
        View submit = add.findViewById(R.id.btn_submit);
        assertTrue(submit.isEnabled());
        GridView grid = (GridView) add.findViewById(R.id.gridview_photo);
        // Deleting the only photo disables submit even though text is present.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.img_delete).performClick();
        assertFalse(submit.isEnabled());
        advance(600);
        // With no photos left, cell 0 is the add cell, which opens the picker again.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.image_graph).performClick();
        pickThePhoto(add);
        // One photo plus the add cell.
        assertEquals(2, grid.getAdapter().getCount());
        assertTrue(submit.isEnabled());
    }

    /** The first page failed; when the network comes back the feed loads. */
    @Test
    public void feedLoadsWhenTheNetworkComesBackAfterAFailedLoad() {
        // The first page fails, so the feed holds no talks.
        URLConstancts.DING_URL = CLOSED;
        MainActivity main = findTab();
        RecyclerView feed = (RecyclerView) main.findViewById(R.id.recycle_find);
        assertEquals(0, feed.getAdapter().getItemCount());
        // The network goes down and back up after the URL is restored; coming back online reloads
        // the feed.
        network(false);
        URLConstancts.DING_URL = server.baseUrl();
        network(true);
        waitFor(() -> feed.getAdapter().getItemCount() == 20);
    }

    @Test
    public void authorPageShowsUserAndTalks() {
        MainActivity main = findTab();
        // The card's avatar opens the author's page, keyed by uid 1001 for talk 22.
        row(main, R.id.recycle_find, 0).findViewById(R.id.img_user_ic).performClick();
        PersonalCenterActivity page = next(main, PersonalCenterActivity.class).get();
        assertEquals("1001", page.getIntent().getStringExtra("uid"));
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 9);
        // Row 0 is the author's profile text, and row 1 is their latest talk.
        assertEquals("跑了十年川藏线的老司机", text(row(page, R.id.recycler_view, 0), R.id.txt_info));
        assertEquals("回到成都，这一趟圆满结束。", text(row(page, R.id.recycler_view, 1), R.id.info_txt));
    }

    /** Leaving an author's page drops its own requests only: a feed refresh under way still lands. */
    @Test
    public void leavingAnAuthorsPageKeepsTheFeedsRefresh() throws IOException {
        MainActivity main = findTab();
        RecyclerView feed = (RecyclerView) main.findViewById(R.id.recycle_find);
        // The refresh header is the refresh layout's first child and stays visible while the
        // refresh is under way.
        View header = ((ViewGroup) feed.getParent()).getChildAt(0);
        // The feed's refresh answer is held until answer runs, so it is still pending when the
        // page closes.
        Runnable answer = heldAnswer();
        feed.scrollToPosition(0);
        advance(100);
        drag((View) feed.getParent(), 50, 400);
        assertEquals(View.VISIBLE, header.getVisibility());
        row(main, R.id.recycle_find, 0).findViewById(R.id.img_user_ic).performClick();
        ActivityController<PersonalCenterActivity> page = next(main, PersonalCenterActivity.class);
        page.get().finish();
        // Destroying the author's page drops its own requests; the feed's pending refresh must
        // still land and hide the header.
        page.pause().stop().destroy();
        answer.run();
        waitFor(() -> header.getVisibility() == View.GONE);
    }

    @Test
    public void picturesZoomAndSave() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = findTab();
        // Row 2 is talk 20, which has two pictures, one page and one dot each.
        row(main, R.id.recycle_find, 2).findViewById(R.id.img_urls).performClick();
        PictureScanActivity scan = next(main, PictureScanActivity.class).get();
        ViewPager pager = (ViewPager) scan.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, ((RadioGroup) scan.findViewById(R.id.dot_rGroup)).getChildCount());
        // PhotoView allows zooming up to 4 times.
        assertEquals(4f, ((PhotoView) pager.getChildAt(0)).getMaximumScale(), 0);
        pager.setCurrentItem(1);
        advance(600);
        // Saves the second picture, page index 1, which is stored as talk-20-2.png.
        scan.findViewById(R.id.txt_save).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("图片已保存(手机相册>卡车部落)", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "dingba/talk-20-2.png").length() > 0);
    }

    @Test
    public void shareHandsTextAndLinkToChooser() {
        MainActivity main = findTab();
        row(main, R.id.recycle_find, 0).findViewById(R.id.img_share).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the talk's content, a space, then the talk's page link under the
        // server's base URL.
        assertEquals("回到成都，这一趟圆满结束。 " + server.baseUrl() + "page/moment/22.html", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
