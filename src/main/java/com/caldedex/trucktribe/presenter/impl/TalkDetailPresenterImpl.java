/*
 * Drives a talk detail screen: initialized resets paging and asks TeaDetailModelImpl for the talk,
 * and once onTalkDetail shows it, it requests the first comment page. Comments come in pages of
 * PAGE_NUMBER. loadMoreComment asks for the next page, and realodComment clears the model's
 * comments and starts again from page 1. The model reports back through the callback methods here,
 * each skipping the activity if it is null.
 */
package com.caldedex.trucktribe.presenter.impl;

import com.caldedex.trucktribe.entity.TalkComObject;
import com.caldedex.trucktribe.entity.TalkDetailObject;
import com.caldedex.trucktribe.model.impl.BaseModel;
import com.caldedex.trucktribe.model.impl.TeaDetailModelImpl;
import com.caldedex.trucktribe.presenter.BasePresenter;
import com.caldedex.trucktribe.presenter.ItalkDetailPresenter;
import com.caldedex.trucktribe.ui.activity.find.TalkDetailActivity;
import com.caldedex.trucktribe.utils.HttpEntity;

import java.util.ArrayList;

/**
 * ClassName: TalkDetailPresenterImpl.java</br>
 */
public class TalkDetailPresenterImpl extends BasePresenter implements ItalkDetailPresenter {

    /** 每页获取数目 */
    public static final int PAGE_NUMBER = 10;

    private int pageno = 1;

    private String talkId;

    private TalkDetailActivity mActivity;

    private TeaDetailModelImpl teaDetailModel;

    private boolean isMore = true;

    public boolean isMore() {
        return isMore;
    }

    public TalkDetailPresenterImpl(TalkDetailActivity activity, String talkId) {
        super(activity);
        this.mActivity = activity;
        this.talkId = talkId;
        this.teaDetailModel = new TeaDetailModelImpl(this);
    }
    
    @Override
    public void initialized() {
        pageno = 1;
        isMore = true;
        teaDetailModel.reqTalkDetail(talkId);
    }

    /**
     * 加载更多评论
     */
    public void loadMoreComment() {
        // The page goes up before the request and isn't lowered if the request fails.
        pageno++;
        teaDetailModel.reqCommentList(talkId, pageno, PAGE_NUMBER);
    }

    /**
     * 重新加载
     */
    public void realodComment() {
        // The model's list is emptied before page 1 is asked for again.
        teaDetailModel.clearComment();
        pageno =1;
        teaDetailModel.reqCommentList(talkId, pageno, PAGE_NUMBER);
    }

    public ArrayList<TalkComObject> getCommentList() {
        return teaDetailModel.getCommentList();
    }

    @Override
    public void onTalkDetail(TalkDetailObject detailObject) {
        if (mActivity != null) {
            mActivity.showTalkDetail(detailObject);
            // Uses the current pageno, which initialized has set to 1.
            teaDetailModel.reqCommentList(talkId, pageno, PAGE_NUMBER);
        }
    }

    @Override
    public void onTalkDetailFail(HttpEntity.httpError type, String msg) {
        if (mActivity != null) {
            mActivity.showTalkDetailFail(type, msg);
        }
    }

    @Override
    public void onTalkCommentList(ArrayList<TalkComObject> comList) {
        if (mActivity != null) {
            // isMore stays true only when the list holds at least pageno times PAGE_NUMBER
            // entries, so the list is taken as every comment loaded so far. For example, on page
            // 3, 30 comments keep it true and 25 make it false. A null list makes it false.
            isMore = comList==null?false:comList.size()<pageno*PAGE_NUMBER?false:true;
            mActivity.showComment(comList);
        }
    }

    @Override
    public void onTalkCommentListFail(HttpEntity.httpError type, String msg) {
        if (mActivity != null) {
            mActivity.showCommentFail(type, msg);
        }
    }

    @Override
    public BaseModel getModel() {
        return teaDetailModel;
    }
}
