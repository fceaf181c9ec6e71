package com.caldedex.trucktribe.model.impl;

import android.os.Handler;

import com.caldedex.trucktribe.entity.TalkComObject;
import com.caldedex.trucktribe.entity.TalkDetailObject;
import com.caldedex.trucktribe.model.IteaDetailModel;
import com.caldedex.trucktribe.presenter.ItalkDetailPresenter;
import com.caldedex.trucktribe.utils.TestData;

import java.util.ArrayList;

/**
 * Talk detail and paged comments. Results run on the calling thread's Looper after a delay: 500 ms
 * for the detail and 1000 ms for comments.
 */
public class TeaDetailModelImpl extends BaseModel implements IteaDetailModel {
    ArrayList<TalkComObject> commentList = new ArrayList<>();
    ItalkDetailPresenter presenter;

    public TeaDetailModelImpl(ItalkDetailPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void reqTalkDetail(String talkId) {
          new Handler().postDelayed(new Runnable() {
              @Override
              public void run() {
                  // The detail comes from TestData; talkId is not used.
                  TalkDetailObject talk = TestData.getTalkDetail();
                  presenter.onTalkDetail(talk);
              }
          },500);
    }

    @Override
    public void reqCommentList(String talkId, final int pageno, final int pageSize) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ArrayList<TalkComObject> list = TestData.getTalkComment(pageno,pageSize);
                // Page 1 restarts the list; later pages append.
                if (pageno == 1) {
                    commentList.clear();
                }
                commentList.addAll(list);
                presenter.onTalkCommentList(commentList);
            }
        },1000);
    }

    @Override
    public void clearComment() {
        if(commentList!=null)
            commentList.clear();
    }

    @Override
    public ArrayList<TalkComObject> getCommentList() {
        // Returns the live list, shared with CommentListCallback. clearComment empties it in
        // place.
        return commentList;
    }
}
