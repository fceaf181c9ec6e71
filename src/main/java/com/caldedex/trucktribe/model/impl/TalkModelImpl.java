/*
 * Loads and holds talk lists: a feed by tag, one user's talks, a user profile, likes, and a cached
 * list read from shared preferences. Two lists are kept: findArray, filled by TalkListCallback for
 * the tag feed, and arrayList, filled by the user-talk request and the cache and used by the
 * position, lookup and removal methods. Replies go to one IrequestPresenter, whose onSuccess
 * receives a list for talk requests and a single user object for the profile request.
 */
package com.caldedex.trucktribe.model.impl;

import android.os.Handler;

import com.caldedex.lib.utils.CommonUtils;
import com.caldedex.lib.utils.GsonTools;
import com.caldedex.lib.utils.SharePrefUtil;
import com.caldedex.trucktribe.DingbaApplication;
import com.caldedex.trucktribe.entity.TalkDetailObject;
import com.caldedex.trucktribe.entity.UserInfoObject;
import com.caldedex.trucktribe.interfaces.HttpEntityInterface;
import com.caldedex.trucktribe.model.ITalkModel;
import com.caldedex.trucktribe.presenter.IrequestPresenter;
import com.caldedex.trucktribe.utils.CommonUtil;
import com.caldedex.trucktribe.utils.HttpEntity;
import com.caldedex.trucktribe.utils.ShareKey;
import com.caldedex.trucktribe.utils.URLConstancts;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TalkModelImpl extends BaseModel implements ITalkModel {
    private ArrayList<TalkDetailObject> arrayList = new ArrayList<>();
    /**
     * Package-private so TalkListCallback can reset and fill it.
     */
    ArrayList<TalkDetailObject> findArray = new ArrayList<>();
    private Handler mHandler = new Handler();
    IrequestPresenter presenter;


    public TalkModelImpl(IrequestPresenter presenter) {
        this.presenter = presenter;
    }


    /**
     * Returns the live list, not a copy; getCacheTalkList can swap it for a new one.
     */
    public ArrayList<TalkDetailObject> getArrayList() {
        return arrayList;
    }


    /**
     * type 1 reads the focus cache and type 2 the default cache; any other type, or an empty
     * cache, returns arrayList unchanged. A non-empty cache replaces arrayList with a new list, so
     * a list returned earlier by getArrayList no longer follows later changes.
     */
    public ArrayList<TalkDetailObject> getCacheTalkList(int type) {
        String data = "";
        if (type == 1) {
            data = SharePrefUtil.getString(DingbaApplication.getInstance(), ShareKey.CIRCLE_FOCUS, "");
        } else if (type == 2) {
            data = SharePrefUtil.getString(DingbaApplication.getInstance(), ShareKey.CIRCLE_DEFAULT, "");
        }
        if (!CommonUtils.isEmpty(data)) {
            arrayList = (ArrayList) GsonTools.changeGsonToList(data, TalkDetailObject.class);
        }
        return arrayList;
    }

    @Override
    public void reqSpeakListByTab(final int pageSize, final int pageno, String tagId) {
        JSONObject object = new JSONObject();
        try {
            object.put("token", DingbaApplication.getInstance().getToken());
            object.put("pageSize", String.valueOf(pageSize));
            object.put("pageNo", String.valueOf(pageno));
            // A null tag id (the whole feed) puts nothing.
            object.put("tagId", tagId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Page 1 resets findArray and later pages append (TalkListCallback).
        httpEntity.postNetwork(URLConstancts.GET_ALL_TALK, object, new TalkListCallback(this, pageno));
    }

    @Override
    public void reqSpeakListByUser(String userId, final int pageSize, final int pageno) {
        JSONObject object = new JSONObject();
        try {
            object.put("token", DingbaApplication.getInstance().getToken());
            object.put("pageSize", String.valueOf(pageSize));
            object.put("pageNo", String.valueOf(pageno));
            object.put("uid", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unlike the tag feed, the user's talks go into arrayList through this anonymous callback.
        httpEntity.postNetwork(URLConstancts.TFC_PERSON_INDEX_LIST, object, new HttpEntityInterface() {
            @Override
            public void onResponse(int state, String msg, String data, JSONObject response) {
                if (state == 1) {
                    ArrayList<TalkDetailObject> list = (ArrayList) GsonTools.changeGsonToList(data,
                            TalkDetailObject.class);
                    // Page 1 clears arrayList, later pages append, and the presenter receives the
                    // whole accumulated list; this is the list getSpeakByPosition and removeTalk
                    // work on.
                    if (pageno == 1) {
                        arrayList.clear();
                    }
                    arrayList.addAll(list);
                    presenter.onSuccess(arrayList);
                } else {
                    presenter.onFail(HttpEntity.httpError.STATE, msg);
                }
            }

            @Override
            public void onErrorResponse(HttpEntity.httpError type, String info) {
                presenter.onFail(type, info);
            }

        });
    }

    @Override
    public void reqUserInfo(String uid) {
        JSONObject object = new JSONObject();
        try {
            object.put("token", DingbaApplication.getInstance().getToken());
            object.put("uid", uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpEntity.postNetwork(URLConstancts.GET_USER_INFO, object, new HttpEntityInterface() {
            @Override
            public void onResponse(int state, String msg, String data, JSONObject response) {
                if (state == 1) {
                    // The same presenter onSuccess used for talk lists receives a single
                    // UserInfoObject here.
                    presenter.onSuccess(GsonTools.changeGsonToBean(data, UserInfoObject.class));
                } else {
                    presenter.onFail(HttpEntity.httpError.STATE, msg);
                }
            }

            @Override
            public void onErrorResponse(HttpEntity.httpError type, String info) {
                presenter.onFail(type, info);
            }
        });
    }

    @Override
    public void reqTalkPraise(String talkId, int operation) {
        JSONObject object = new JSONObject();
        try {
            object.put("token", DingbaApplication.getInstance().getToken());
            object.put("talkId", talkId);
            object.put("operation", operation);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A server reply triggers nothing; only transport errors give feedback, as a toast.
        httpEntity.postNetwork(URLConstancts.RAISE_TALK, object, new HttpEntityInterface() {
            @Override
            public void onResponse(int state, String msg, String data, JSONObject response) {

            }

            @Override
            public void onErrorResponse(HttpEntity.httpError type, String info) {
                CommonUtil.toast(info);
            }
        });
    }

    @Override
    public ArrayList<TalkDetailObject> getSpeakList() {
        return arrayList;
    }

    @Override
    public TalkDetailObject getSpeakByPosition(int position) {
        // Only the upper bound is checked, so position must not be negative; a position at or past
        // the end gives null.
        return arrayList != null && arrayList.size() > position ? arrayList.get(position) : null;
    }

    @Override
    public synchronized void updateFocus(String uid, int state) {

    }

    @Override
    public int removeTalk(String talkId) {
        // Removes the first talk whose id equals talkId and returns the index it had, or -1 when
        // none matches; e.g. ids a, b, c and talkId b return 1 and leave a, c. Returning right
        // after the removal keeps the loop bound length from going stale, and every talk scanned
        // must have a non-null id or equals throws.
        if (arrayList != null) {
            int length = arrayList.size();
            for (int i = 0; i < length; ++i) {
                TalkDetailObject talk = arrayList.get(i);
                if (talk.getTalkId().equals(talkId)) {
                    arrayList.remove(talk);
                    return i;
                }
            }
            return -1;
        }
        return -1;
    }
}
