/*
 * Process-wide application object that sets up analytics, a Volley request queue for Glide image
 * loading, and the logged-in user restored from shared preferences. Other code reaches it through
 * getInstance() as a holder for user info, token and session id, plus two PhotoObject lists passed
 * between screens. setUserInfo saves the user as JSON and copies its token, and clearUserInfo
 * wipes both memory and preferences. exitApp tears everything down and kills the process.
 */
package com.caldedex.trucktribe;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.volley.VolleyUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.caldedex.lib.base.BaseAppManager;
import com.caldedex.lib.netstatus.NetStateReceiver;
import com.caldedex.lib.utils.CommonUtils;
import com.caldedex.lib.utils.GsonTools;
import com.caldedex.lib.utils.SharePrefUtil;
import com.caldedex.trucktribe.entity.PhotoObject;
import com.caldedex.trucktribe.entity.UserInfoObject;
import com.caldedex.trucktribe.utils.ShareKey;
import com.tendcloud.tenddata.TCAgent;

import java.io.InputStream;
import java.util.ArrayList;

public class DingbaApplication extends Application {
    private static DingbaApplication app;
    public static final boolean isDebug = true;
    private UserInfoObject userInfo;

    private ArrayList<PhotoObject> selectList;
    private ArrayList<PhotoObject> photosList;

    private String sessionId;

    private RequestQueue queue;

    /**
     * Returns null until onCreate has run; it is set once per process.
     */
    public static DingbaApplication getInstance() {
        return app;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        TCAgent.LOG_ON = false;
        TCAgent.init(this,"YOUR_TALKINGDATA_APP_ID","offical");
        TCAgent.setReportUncaughtExceptions(true);
        // Glide is registered after the queue exists, so its GlideUrl requests go through this
        // same Volley queue.
        queue = Volley.newRequestQueue(getApplicationContext());
        Glide.get(this).register(GlideUrl.class,InputStream.class,new VolleyUrlLoader.Factory(queue));

        String userInfoStr = SharePrefUtil.getString(this,ShareKey.USER_INFO,"");
        if(!CommonUtils.isEmpty(userInfoStr)){
            // The stored JSON is parsed back into a UserInfoObject and its token copied, so a
            // restarted process keeps its login without calling setUserInfo.
            userInfo = GsonTools.changeGsonToBean(userInfoStr,UserInfoObject.class);
            token = userInfo.getToken();
        }
        NetStateReceiver.initState(this);
    }

    /**
     * The "" initializer runs when the object is constructed, before onCreate, so it does not
     * overwrite the token read from preferences.
     */
    private String token = "";

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public RequestQueue getQueue() {
        return queue;
    }

    public void exitApp(){
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancelAll();
        Intent timer = new Intent(this, DingbaApplication.class);
        stopService(timer);

        BaseAppManager.getInstance().clear();
        System.gc();
        // Killing the app's own pid ends the process, so notification and activity cleanup has to
        // happen before this call.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public void clearUserInfo(){
        // Also clears the stored JSON and the IMKIT_TOKEN key, so the next onCreate finds no user
        // to restore.
        userInfo = null;
        SharePrefUtil.saveString(this,ShareKey.USER_INFO,"");
        token = "";
        sessionId = "";
        SharePrefUtil.saveString(this,ShareKey.IMKIT_TOKEN,"");
    }

    public UserInfoObject getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoObject userInfoObject){
        this.userInfo = userInfoObject;
        // Passing null clears only the in-memory user; the saved JSON and the current token stay.
        if(userInfoObject != null){
            SharePrefUtil.saveString(this,ShareKey.USER_INFO,GsonTools.createGsonString(userInfoObject));
            setToken(userInfoObject.getToken());
        }
    }

    public ArrayList<PhotoObject> getSelectList() {
        return selectList;
    }

    /**
     * Stores the list reference as given, so later changes the caller makes to that list show up
     * here.
     */
    public void setSelectList(ArrayList<PhotoObject> selectList) {
        this.selectList = selectList;
    }

    public ArrayList<PhotoObject> getPhotosList() {
        return photosList;
    }

    public void setPhotosList(ArrayList<PhotoObject> photosList) {
        this.photosList = photosList;
    }
}
