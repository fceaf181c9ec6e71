package com.caldedex.trucktribe.presenter.impl;

import com.caldedex.trucktribe.entity.TalkDetailObject;
import com.caldedex.trucktribe.entity.UserInfoObject;
import com.caldedex.trucktribe.model.impl.BaseModel;
import com.caldedex.trucktribe.model.impl.TalkModelImpl;
import com.caldedex.trucktribe.presenter.BasePresenter;
import com.caldedex.trucktribe.presenter.ITalkPresenter;
import com.caldedex.trucktribe.presenter.IrequestPresenter;
import com.caldedex.trucktribe.ui.view.ITalkView;
import com.caldedex.trucktribe.utils.HttpEntity;

import java.util.ArrayList;

/**
 * ClassName: TalkPresenterImpl.java
 */
public class TalkPresenterImpl extends BasePresenter implements ITalkPresenter, IrequestPresenter {

    /** 每次加载数目 */
    public static final int PAGE_SIZE = 20;

    private ITalkView talkView;

    private TalkModelImpl talkModel;

    private int pageno = 1;

    /**
     * Type 0 lists by tag and type 3 by user. Any other type loads nothing in initialized or
     * loadMoreTalk.
     */
    private int type = 0;

    private String tagId;

    private String uid;

    private boolean isMore = true;

    public boolean isMore() {
        return isMore;
    }

    public TalkPresenterImpl(ITalkView tabView, int type) {
        this(tabView, type, null);
    }

    public TalkPresenterImpl(ITalkView tabView, int type, String id) {
        super(tabView);
        talkView = tabView;
        this.type = type;
        // id is kept as tagId for type 0, as uid for type 3, and dropped for any other type.
        if (type == 0) {
            this.tagId = id;
        } else if (type == 3) {
            this.uid = id;
        }
        talkModel = new TalkModelImpl(this);
    }

    @Override
    public void initialized() {
        pageno = 1;
        isMore = true;
        if (type == 0) {
            talkModel.reqSpeakListByTab(PAGE_SIZE, pageno, tagId);
        } else if (type == 3) {
            // The user's info comes first; its arrival sets off the talk list (onSuccess).
            talkModel.reqUserInfo(uid);
        }
    }

    /**
     * 根据位置索引获取说说对象
     * 
     * @param position
     * @return
     */
    public TalkDetailObject getTalkDetailByIndex(int position) {
        return talkModel.getSpeakByPosition(position);
    }

    /**
     * Removes the item from the model's list by equals and returns nothing.
     */
    public void removeTalkDetail(TalkDetailObject data) {
        talkModel.getSpeakList().remove(data);
    }

    /**
     * 点赞处理
     * 
     * @param data
     */
    public void pariseSpeak(TalkDetailObject data) {
        // Sends 1 when not yet praised and 0 when already praised, so each call toggles the
        // praise.
        int flag = data.getIsPraise() ? 0 : 1;
        talkModel.reqTalkPraise(data.getTalkId(), flag);
    }

    /**
     * 加载更多
     */
    public void loadMoreTalk() {
        // The page moves forward before the request, even when the type loads nothing; a failure
        // moves it back (onFail).
        pageno++;
        if (type == 0) {
            talkModel.reqSpeakListByTab(PAGE_SIZE, pageno, tagId);
        } else if (type == 3) {
            talkModel.reqSpeakListByUser(uid, PAGE_SIZE, pageno);
        }
    }

    @Override
    public void onSuccess(Object object) {
        if (talkView != null) {
            // A UserInfoObject result is shown as the header and sets off the user's talk list at
            // the current page. Any other object is cast to the talk list.
            if (object instanceof UserInfoObject) {
                talkView.showHeader((UserInfoObject) object);
                talkModel.reqSpeakListByUser(uid, PAGE_SIZE, pageno);
            } else {
                ArrayList<TalkDetailObject> detailList = (ArrayList<TalkDetailObject>) object;
                talkView.showData(detailList);
                if (detailList != null) {
                    // isMore is true only when the size equals pageno × 20 exactly. For example,
                    // page 2 needs 40 items, and 35 ends paging. A null list leaves isMore
                    // unchanged.
                    isMore = (pageno * PAGE_SIZE == detailList.size()) ? true : false;
                }
            }
        }
    }

    @Override
    public void onFail(HttpEntity.httpError type, String info) {
        // A failed later page is asked for again by the next load more.
        if (pageno > 1) {
            pageno--;
        }
        if (talkView != null) {
            talkView.loadFail(type, info);
        }
    }

    public ArrayList<TalkDetailObject> getCacheTalkList() {
        return talkModel.getCacheTalkList(type);
    }

    public ArrayList<TalkDetailObject> getTalkList() {
        return talkModel.getArrayList();
    }

    @Override
    public BaseModel getModel() {
        return talkModel;
    }

    public void updateFocusData(String uid, int state) {
        talkModel.updateFocus(uid, state);
    }

    public void removeTalkData(String talkId) {
        talkModel.removeTalk(talkId);
    }

}
