/*
 * Exercises the Personal tab's screens as the seed user: most tests call login(), which takes a
 * token from loginOnServer, then start a screen and wait for its header or list before asserting.
 * Orders and other records are created with post() using that token, so what a list shows depends
 * on what the test posted first. The helpers tap, list and confirmDialog pair each action with an
 * advance of time. Screens started for a result get their results passed back by hand with
 * receiveResult.
 */
package com.caldedex.trucktribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;

import com.alipay.sdk.app.PayTask;
import com.caldedex.lib.widgets.BAG.BGARefreshLayout;
import com.caldedex.trucktribe.ui.activity.MainActivity;
import com.caldedex.trucktribe.ui.activity.find.TravelDetailActivity;
import com.caldedex.trucktribe.ui.activity.personal.AboutActivity;
import com.caldedex.trucktribe.ui.activity.personal.CallCenterActivity;
import com.caldedex.trucktribe.ui.activity.personal.CompileUserActivity;
import com.caldedex.trucktribe.ui.activity.personal.MessageActivity;
import com.caldedex.trucktribe.ui.activity.personal.MyPrizeActivity;
import com.caldedex.trucktribe.ui.activity.personal.MySellCenterActivity;
import com.caldedex.trucktribe.ui.activity.personal.OpinionActivity;
import com.caldedex.trucktribe.ui.activity.personal.PersonalCarActivity;
import com.caldedex.trucktribe.ui.activity.personal.PersonalOrderActivity;
import com.caldedex.trucktribe.ui.activity.personal.PersonalQuanActivity;
import com.caldedex.trucktribe.ui.activity.personal.SettingActivity;
import com.caldedex.trucktribe.utils.URLConstancts;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * The Personal tab's jobs, each from its entry screen, against the stand-in server, for the
 * seeded user 1001 logged in.
 */
public class PersonalJobsTest extends AppTestBase {
    private static final String MOBILE = "13800000001";
    /**
     * Set by login() and spliced into the JSON bodies this class sends with post().
     */
    private String token;

    /** Logs the seed user in on the server. */
    private void login() {
        token = loginOnServer(MOBILE).getToken();
    }

    /** The list once it holds the given number of rows (the loading view hides it till then). */
    private static RecyclerView list(Activity activity, int id, int size) {
        // Polls until the view exists and its adapter reports exactly size rows; any other count
        // keeps waitFor polling.
        waitFor(() -> {
            RecyclerView list = activity.findViewById(id);
            return list != null && list.getAdapter().getItemCount() == size;
        });
        advance(100);
        // Looks the list up again after the advance rather than reusing the one found inside the
        // lambda.
        return activity.findViewById(id);
    }

    private static void tap(View view) {
        // Every tap in this class moves time on by 600 before clicking, as LoginTest does by hand.
        advance(600);
        view.performClick();
    }

    /** Taps OK on the dialog shown last (its click arrives through the looper). */
    private static void confirmDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        advance(100);
    }

    /** MainActivity on the Personal tab, its header loaded. */
    private MainActivity personalTab() {
        login();
        // login() runs before the activity is built, and setup() takes MainActivity through
        // create, start and resume.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.personal_rbtn).performClick();
        // The tab counts as loaded once the user name text is non-empty.
        waitFor(() -> text(main, R.id.text_user_name).length() > 0);
        return main;
    }

    @Test
    public void headerShowsTheServersUser() {
        MainActivity main = personalTab();
        assertEquals("老张跑川藏", text(main, R.id.text_user_name));
        assertEquals("跑了十年川藏线的老司机", text(main, R.id.text_user_info));
        // The uid is the seed user that personalTab logged in.
        assertEquals("1001", DingbaApplication.getInstance().getUserInfo().getUid());
    }

    /**
     * Nickname and intro through their dialogs, a head photo picked and cropped, saved: the tab
     * and later user/info answers show the new values.
     */
    @Test
    public void editProfileWithHeadPhotoSavesAndRefreshesTab() throws IOException {
        MainActivity main = personalTab();
        tap(main.findViewById(R.id.head_layout));
        CompileUserActivity editor = startNext(main);
        assertEquals("编辑个人资料", title(editor));
        assertEquals("老张跑川藏", text(editor, R.id.txt_compile_nickName));

        tap(editor.findViewById(R.id.rlayout_compile_nickName));
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText field = dialog.findViewById(R.id.compile_dialog_edt);
        // An empty nickname is refused with a toast.
        field.setText("");
        dialog.findViewById(R.id.compile_dialog_confirm).performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        // The field drops the @ as the text is set, so 老王@2024 reads back as 老王2024.
        field.setText("老王@2024");
        assertEquals("老王2024", field.getText().toString());
        // Nine characters are entered; the tab and user/info later expect only the first eight, so
        // the saved nickname is cut to eight.
        field.setText("一二三四五六七八九");
        dialog.findViewById(R.id.compile_dialog_confirm).performClick();
        assertFalse(dialog.isShowing());
        // Unlike the nickname, an empty intro is accepted and shown blank.
        tap(editor.findViewById(R.id.rlayout_compile_userMsg));
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.compile_dialog_edt)).setText("");
        dialog.findViewById(R.id.compile_dialog_confirm).performClick();
        assertEquals("", text(editor, R.id.txt_compile_userMsg));

        // A 200 by 150 PNG is written to external storage, and its path goes to FakePictures.serve
        // with the name Camera before the picker is started.
        File photo = new File(Environment.getExternalStorageDirectory(), "face.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        FakePictures.serve(new String[]{photo.getAbsolutePath(), "Camera"});
        tap(editor.findViewById(R.id.rlayout_compile_headPhoto));
        // The editor starts the crop screen for a result, and the crop screen at once starts the
        // picker for a result; Robolectric delivers neither result by itself, so each is passed
        // back with receiveResult in reverse order, picker to crop and then crop to editor.
        ShadowActivity.IntentForResult toCrop = shadowOf(editor).getNextStartedActivityForResult();
        Activity crop = start(toCrop.intent);
        ShadowActivity.IntentForResult toPick = shadowOf(crop).getNextStartedActivityForResult();
        Activity picker = start(toPick.intent);
        GridView grid = picker.findViewById(R.id.gv_photos);
        // The grid is awaited at two cells, and clicking the second cell's image finishes the
        // picker at once.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.image_photo).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(crop).receiveResult(toPick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        tap(crop.findViewById(R.id.btn_submit));
        waitFor(crop::isFinishing);
        shadowOf(editor).receiveResult(toCrop.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        // Tapping txt_top_text saves the profile; the editor finishes, and the tab then shows the
        // eight-character nickname and the blank intro.
        tap(editor.findViewById(R.id.txt_top_text));
        waitFor(editor::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        waitFor(() -> text(main, R.id.text_user_name).equals("一二三四五六七八"));
        assertEquals("", text(main, R.id.text_user_info));
        // The server's user/info answer is checked too, so the saved values are confirmed beyond
        // the screen; headImg must contain /img/up/ after the upload.
        JsonObject user = post("user/info", "{'token':'" + token + "'}").getAsJsonObject("data");
        assertEquals("一二三四五六七八", user.get("nickName").getAsString());
        assertTrue(user.get("headImg").getAsString().contains("/img/up/"));
    }

    /** Offline the editor shows the network error; back online it shows the profile again. */
    @Test
    public void editorShowsTheNetworkErrorWhileOffline() {
        login();
        Activity editor = start(intent(CompileUserActivity.class));
        waitFor(() -> text(editor, R.id.txt_compile_nickName).length() > 0);
        // Offline, message_icon must be present on the editor.
        network(false);
        assertNotNull(editor.findViewById(R.id.message_icon));
        network(true);
        // The nickname view is polled for because it may be null while the error view shows.
        waitFor(() -> editor.findViewById(R.id.txt_compile_nickName) != null);
        assertEquals("老张跑川藏", text(editor, R.id.txt_compile_nickName));
    }

    /**
     * Orders placed by the tour and bus flows list newest first, 20 a page; the list end loads the
     * next page and a refresh starts again from the first.
     */
    @Test
    public void ordersListPagedAndRefreshed() {
        login();
        // The first date that package/dates offers for package 102 is used for all twenty tour
        // orders.
        String date = post("package/dates", "{'pId':'102'}").getAsJsonArray("data").get(0).getAsJsonObject().get("date").getAsString();
        String tour = "{'token':'" + token + "','pId':'102','date':'" + date + "','mobile':'" + MOBILE
                + "','fullName':'张建国','prices':[{'priceId':'1021','num':2}]}";
        // Twenty tour orders of two tickets each, then one shift ticket placed last, make 21
        // orders with the shift ticket newest; the first page of 20 therefore starts with that
        // ticket showing 数量: 1.
        for (int i = 0; i < 20; i++) {
            post("package/order", tour);
        }
        String time = post("shift/time", "{'dId':'101','aId':'201'}").getAsJsonArray("data").get(0).getAsJsonObject().get("time").getAsString();
        post("shift/order", "{'token':'" + token + "','dId':'101','aId':'201','time':'" + time
                + "','num':1,'mobile':'" + MOBILE + "'}");

        Activity orders = start(intent(PersonalOrderActivity.class));
        assertEquals("我的订单", title(orders));
        // Waiting for exactly 20 rows confirms that the first page stops at 20 of the 21 orders.
        RecyclerView list = list(orders, R.id.list_recycler_view, 20);
        View first = list.getChildAt(0);
        assertEquals("单程票(成都-->康定)", text(first, R.id.txt_title));
        assertEquals("数量: 1", text(first, R.id.text_count));
        // its 支付 hands that order to Alipay, which never pays here
        JsonObject newest = post("order/pending", "{'token':'" + token + "'}").getAsJsonArray("data").get(0).getAsJsonObject();
        tap(first.findViewById(R.id.commint_btn));
        waitFor(() -> "用户中途取消".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(PayTask.lastPayInfo.contains("out_trade_no=\"" + newest.get("orderId").getAsString() + "\""));
        // The price is reformatted with two decimals under Locale.ROOT so the separator is a dot;
        // a price of 128.5 would be matched as total_fee="128.50".
        String amount = String.format(Locale.ROOT, "%.2f", Float.valueOf(newest.get("price").getAsString()));
        assertTrue(PayTask.lastPayInfo.contains("total_fee=\"" + amount + "\""));
        // a page that fails ends the loading, says so, and is asked for again by the next load more
        URLConstancts.DING_URL = server.baseUrl() + "gone/";
        // A downward fling at 20000 pixels per second reaches the list end and triggers a load
        // more against the failing path.
        list.fling(0, 20000);
        waitFor(() -> "请求失败，请重试！".equals(ShadowToast.getTextOfLatestToast()));
        advance(3000);   // the list comes to rest, which may ask once more
        // The last child of the bga layout must end up GONE, the sign that the failed load more
        // has ended its loading view.
        ViewGroup bga = orders.findViewById(R.id.bga);
        waitFor(() -> bga.getChildAt(bga.getChildCount() - 1).getVisibility() == View.GONE);
        URLConstancts.DING_URL = server.baseUrl();
        // The list goes back to the top and is flung again so that a new load more runs with the
        // base URL restored; it must grow to 21 rows, the last being the oldest tour order.
        list.scrollToPosition(0);
        advance(100);
        list.fling(0, 20000);
        list(orders, R.id.list_recycler_view, 21);
        assertEquals("九寨沟·黄龙3日游", text(list.getChildAt(list.getChildCount() - 1), R.id.txt_title));

        // A 22nd order, another two-ticket tour, becomes the newest row; beginRefreshing reloads
        // only the first page, so the list drops back to 20 rows and row 0 shows 数量: 2.
        post("package/order", tour);
        ((BGARefreshLayout) orders.findViewById(R.id.bga)).beginRefreshing();
        list(orders, R.id.list_recycler_view, 20);
        list.scrollToPosition(0);
        advance(100);
        assertEquals("数量: 2", text(list.getChildAt(0), R.id.text_count));
    }

    /** Orders closed while their page is on its way: the answer reaches no closed screen. */
    @Test
    public void ordersClosedWhileLoadingTakeNoLateAnswer() throws IOException {
        login();
        // heldAnswer is taken before the screen is built, and its Runnable runs only after finish
        // and the full pause, stop and destroy sequence; the test passes if running it throws
        // nothing.
        Runnable answer = heldAnswer();
        ActivityController<PersonalOrderActivity> orders = Robolectric.buildActivity(PersonalOrderActivity.class,
                intent(PersonalOrderActivity.class)).setup();
        orders.get().finish();
        orders.pause().stop().destroy();
        answer.run();
    }

    @Test
    public void prizesListToursAndRowOpensItsDetail() {
        // No login here; the list is awaited at four rows.
        Activity prizes = start(intent(MyPrizeActivity.class));
        assertEquals("我的抽奖", title(prizes));
        RecyclerView list = list(prizes, R.id.prize_recycler, 4);
        View row = list.getChildAt(1);
        assertEquals("九寨沟·黄龙3日游", text(row, R.id.title_text));
        tap(row.findViewById(R.id.layout_item_travel));
        // The row's tap must start TravelDetailActivity with tagId 102 and the row's title as
        // extras, the same package id the orders test books.
        Intent detail = shadowOf(prizes).getNextStartedActivity();
        assertEquals(TravelDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("102", detail.getStringExtra("tagId"));
        assertEquals("九寨沟·黄龙3日游", detail.getStringExtra("title"));
    }

    /** Vouchers list; car rental reports success only when the server accepts it. */
    @Test
    public void vouchersAndCarRental() {
        login();
        Activity vouchers = start(intent(PersonalQuanActivity.class));
        assertEquals("我的优惠券", title(vouchers));
        View row = list(vouchers, R.id.recycle_card, 3).getChildAt(0);
        assertEquals("新人立减券", text(row, R.id.text_name));
        assertEquals("满50元可用", text(row, R.id.text_condition));

        Activity car = start(intent(PersonalCarActivity.class));
        assertEquals("我要租车", title(car));
        ((EditText) car.findViewById(R.id.edit_start)).setText("成都");
        ((EditText) car.findViewById(R.id.edit_location)).setText("康定");
        // Each time field opens two dialogs in turn, and each is confirmed with OK.
        for (int id : new int[]{R.id.text_start_time, R.id.text_location_time}) {
            tap(car.findViewById(id));
            confirmDialog();
            confirmDialog();
        }
        ((EditText) car.findViewById(R.id.edit_member)).setText("0");
        ((EditText) car.findViewById(R.id.edit_mobile)).setText(MOBILE);
        ((EditText) car.findViewById(R.id.edit_brief)).setText("七座商务车");
        // A party of 0 is refused with a toast and the screen stays open; 4 is then accepted and
        // the screen finishes.
        tap(car.findViewById(R.id.btn_submit));
        waitFor(() -> "出行人数不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(car.isFinishing());
        ((EditText) car.findViewById(R.id.edit_member)).setText("4");
        tap(car.findViewById(R.id.btn_submit));
        waitFor(car::isFinishing);
        assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackCountsEnablesAndSubmits() {
        login();
        Activity opinion = start(intent(OpinionActivity.class));
        assertEquals("意见反馈", title(opinion));
        View submit = opinion.findViewById(R.id.btn_opinion_submit);
        // Submit starts disabled while nothing is typed.
        assertFalse(submit.isEnabled());
        EditText write = opinion.findViewById(R.id.edt_opinion_write);
        write.setText("座椅可以再软一点");
        // The typed text is eight characters long, and the counter must read 112.
        assertEquals("还可以输入112个字", text(opinion, R.id.txt_opinion_info));
        assertTrue(submit.isEnabled());
        // Clearing the text disables submit again.
        write.setText("");
        assertFalse(submit.isEnabled());
        write.setText("座椅可以再软一点");
        tap(submit);
        waitFor(opinion::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsClearCacheAndOpenAbout() throws IOException {
        Activity settings = start(intent(SettingActivity.class));
        // A file put into the cache directory must be gone after the clear dialog's btn_select is
        // tapped.
        File cached = new File(settings.getCacheDir(), "picture.jpg");
        assertTrue(cached.createNewFile());
        tap(settings.findViewById(R.id.rlayout_set_clear));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(settings.getString(R.string.dialog_clear), text(dialog.getWindow().getDecorView(), R.id.info_alert));
        tap(dialog.findViewById(R.id.btn_select));
        assertFalse(cached.exists());
        assertEquals("缓存已经清理!", ShadowToast.getTextOfLatestToast());

        tap(settings.findViewById(R.id.rlayout_set_about));
        Activity about = startNext(settings);
        assertEquals(AboutActivity.class, about.getClass());
        assertEquals("关于", title(about));
        WebView page = about.findViewById(R.id.web_level_declare);
        // The about page's WebView must have loaded description_of_levels.html from the app's
        // assets.
        assertEquals("file:///android_asset/description_of_levels.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void rowsOpenCallCentreMessagesAndSellCentre() {
        MainActivity main = personalTab();
        // rows and screens are parallel arrays: tapping rows[i] on the tab must start screens[i],
        // read back with startNext.
        int[] rows = {R.id.layout_callcenter, R.id.img_message, R.id.layout_card};
        Class<?>[] screens = {CallCenterActivity.class, MessageActivity.class, MySellCenterActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tap(main.findViewById(rows[i]));
            assertEquals(screens[i], startNext(main).getClass());
        }
    }
}
