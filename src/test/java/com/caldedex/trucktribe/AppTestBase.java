package com.caldedex.trucktribe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.caldedex.lib.netstatus.NetStateReceiver;
import com.caldedex.lib.utils.CommonUtils;
import com.caldedex.lib.utils.GsonTools;
import com.caldedex.trucktribe.entity.UserInfoObject;
import com.caldedex.trucktribe.utils.URLConstancts;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/**
 * Runs each test against a fresh stand-in API server, the app pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /** A port nothing listens on: requests there fail as with no network. */
    protected static final String CLOSED = "http://127.0.0.1:1/Tapi/";

    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        // the tap guard's time is static and outlives earlier tests' looper clocks
        Field last = CommonUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        // screens of earlier tests are never destroyed: a fresh event bus keeps their events apart
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        server = ApiServer.start();
        URLConstancts.DING_URL = server.baseUrl();
    }

    @After
    public void stopServer() {
        // runs what the test left queued, such as ButterKnife re-enabling clicks for the next test
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /**
     * Lets the main looper's clock run on by the given time.
     */
    protected static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Runs the main looper, its clock keeping pace with real time, until the condition holds
     * (Volley answers arrive through it), at most 10 s.
     */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            advance(20);
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Starts the activity that the intent names, as the system would.
     */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent);
            return controller.setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Starts the next activity the given one asked for.
     */
    protected static <T extends Activity> T startNext(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("no activity started from " + from);
        }
        return start(next);
    }

    protected static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String title(Activity activity) {
        return text(activity, R.id.title_txt);
    }

    /** A finger drag down (to refresh) or up (to load more) on the view. */
    protected static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, toY, 0));
        advance(100);
    }

    /**
     * Posts to the stand-in server as the app does, for what a test must set up or check, and
     * returns the whole answer, which must be a success.
     */
    protected JsonObject post(String path, JsonObject body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                JsonObject reply = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                assertEquals(reply.toString(), 1, reply.get("error").getAsInt());
                return reply;
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The same with the body as JSON text, read leniently: single quotes may stand for double ones. */
    protected JsonObject post(String path, String json) {
        return post(path, JsonParser.parseString(json).getAsJsonObject());
    }

    /** The mobile's user on the server with the token its login (after an sms code) gave. */
    protected JsonObject userOnServer(String mobile) {
        post("sms", "{'mobile':'" + mobile + "'}");
        String token = post("login", "{'mobile':'" + mobile + "','code':'" + server.lastSmsCode(mobile) + "'}").get("token").getAsString();
        JsonObject user = post("user/info", "{'token':'" + token + "'}").getAsJsonObject("data");
        user.addProperty("token", token);
        return user;
    }

    /** Logs the mobile's user in on the server and stores it as the app does after login. */
    protected UserInfoObject loginOnServer(String mobile) {
        DingbaApplication.getInstance().setUserInfo(GsonTools.changeGsonToBean(userOnServer(mobile).toString(), UserInfoObject.class));
        return DingbaApplication.getInstance().getUserInfo();
    }

    /** Turns the device's network off or on and tells the screens, as the system's broadcast does. */
    protected static void network(boolean on) {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        new NetStateReceiver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        advance(100);
    }

    /**
     * Points the app at a port that takes its requests and leaves them unanswered till the
     * returned step runs: that answers the first one, if it came, as a success with an empty
     * list, and runs the main looper once the app has read the answer.
     */
    protected static Runnable heldAnswer() throws IOException {
        ServerSocket held = new ServerSocket(0, 10, InetAddress.getLoopbackAddress());
        held.setSoTimeout(2000);
        URLConstancts.DING_URL = "http://127.0.0.1:" + held.getLocalPort() + "/Tapi/";
        return () -> {
            try (held; Socket s = held.accept()) {
                s.setSoTimeout(2000);
                byte[] body = "{\"error\":1,\"message\":\"\",\"data\":[]}".getBytes(StandardCharsets.UTF_8);
                s.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: "
                        + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                s.getOutputStream().write(body);
                // the app closes its end once it has read the answer
                s.getInputStream().readAllBytes();
            } catch (SocketTimeoutException e) {
                // no request came (it was cancelled before it was sent), or it stayed open
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            for (int i = 0; i < 10; i++) {
                advance(20);
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        };
    }
}
