/*
 * Shows one user's page: a header row with the user and a paged list of that user's talks, both
 * fed by a TalkPresenterImpl through the ITalkView callbacks. The uid from the extras is compared
 * with the logged-in user to tell the adapter whether this is the viewer's own page, and is handed
 * to the presenter. Pull-to-refresh reloads from the start, load-more asks for the next page until
 * the presenter reports none, and each talk's buttons lead to detail, pictures, praise or share.
 */
package com.caldedex.trucktribe.ui.activity.personal;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.caldedex.lib.base.Presenter;
import com.caldedex.lib.widgets.BAG.BGANormalRefreshViewHolder;
import com.caldedex.lib.widgets.BAG.BGARefreshLayout;
import com.caldedex.trucktribe.DingbaApplication;
import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.entity.ImageItemObject;
import com.caldedex.trucktribe.entity.TalkDetailObject;
import com.caldedex.trucktribe.entity.UserInfoObject;
import com.caldedex.trucktribe.listener.TalkItemClickListener;
import com.caldedex.trucktribe.presenter.impl.TalkPresenterImpl;
import com.caldedex.trucktribe.ui.activity.PictureScanActivity;
import com.caldedex.trucktribe.ui.activity.find.TalkDetailActivity;
import com.caldedex.trucktribe.ui.adapter.PersonalCenterAdapter;
import com.caldedex.trucktribe.ui.base.BaseActivity;
import com.caldedex.trucktribe.ui.view.ITalkView;
import com.caldedex.trucktribe.utils.CommonUtil;
import com.caldedex.trucktribe.utils.HttpEntity;

import java.util.ArrayList;

/**
 * 个人中心：用户头部信息和TA发表的说说
 */
public class PersonalCenterActivity extends BaseActivity implements ITalkView, TalkItemClickListener {

    private RecyclerView recyclerView;
    private BGARefreshLayout bga;

    private PersonalCenterAdapter adapter;
    private TalkPresenterImpl presenter;

    private String uid;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_personal_center;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // A missing "uid" key leaves uid null, and isMe below is then false.
        uid = extras.getString("uid");
    }

    @Override
    protected void initViewsAndEvents() {
        TextView titleTxt = (TextView) findViewById(R.id.title_txt);
        titleTxt.setText("个人主页");
        CommonUtil.setTitleTypeface(this, titleTxt);
        findViewById(R.id.back_imgbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        bga = (BGARefreshLayout) findViewById(R.id.bga_layout);

        UserInfoObject mine = DingbaApplication.getInstance().getUserInfo();
        // Both null checks keep this false rather than throwing when nobody is logged in or no uid
        // was passed.
        boolean isMe = mine != null && uid != null && uid.equals(mine.getUid());
        adapter = new PersonalCenterAdapter(isMe);
        adapter.setDetailListener(this);
        adapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // presenter is assigned further down, but this only runs on a click, by which time
                // the field is set.
                presenter.updateFocusData(uid, 1);
            }
        });
        // 头部先只有用户ID，收到用户信息(user/info)后补全
        UserInfoObject header = new UserInfoObject();
        header.setUid(uid);
        // Set before the adapter is attached so row 0 is the header from the first layout.
        adapter.setHeader(header);
        recyclerView.setAdapter(adapter);

        presenter = new TalkPresenterImpl(this, 3, uid);
        bga.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        bga.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Restarts loading from the first page; releaseLoadMore is called here because the
                // load-more branch below calls forbidLoadMore once the presenter has no more
                // pages.
                presenter.initialized();
                bga.releaseLoadMore();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                if (presenter.isMore()) {
                    presenter.loadMoreTalk();
                } else {
                    bga.forbidLoadMore();
                }
                return true;
            }
        });
        presenter.initialized();
    }

    @Override
    public void showHeader(UserInfoObject userInfoObject) {
        adapter.setHeader(userInfoObject);
        // The header is row 0, so only that row is redrawn.
        adapter.notifyItemChanged(0);
    }

    @Override
    public void showData(ArrayList<TalkDetailObject> talkDetailObjects) {
        adapter.setItems(talkDetailObjects);
        // 没有说说时显示空页面
        adapter.setFooter(talkDetailObjects.size() == 0 ? new Object() : null);
        adapter.notifyDataSetChanged();
        // Both spinners are ended since this callback cannot tell whether a refresh or a load-more
        // produced the list.
        bga.endRefreshing();
        bga.endLoadingMore();
    }

    @Override
    public void loadFail(HttpEntity.httpError errorType, String msg) {
        CommonUtil.toast(msg);
        // As in showData, both spinners stop so the list is not left loading after a failure.
        bga.endRefreshing();
        bga.endLoadingMore();
    }

    @Override
    public void onItemClick(int position, TalkDetailObject talk) {
        Bundle bundle = new Bundle();
        bundle.putString("talkId", talk.getTalkId());
        readyGo(TalkDetailActivity.class, bundle);
    }

    @Override
    public void onUserIconClick(int position, TalkDetailObject talk) {
        //已在TA的个人中心
    }

    @Override
    public void onPariseClick(int position, TalkDetailObject talk) {
        presenter.pariseSpeak(talk);
    }

    @Override
    public void onCommentClick(int position, TalkDetailObject talk) {
        // A comment tap opens the same detail page as tapping the talk itself.
        onItemClick(position, talk);
    }

    @Override
    public void onShareClick(int position, TalkDetailObject talk) {
        // Stays empty when the talk has no pictures; otherwise the first picture's URL becomes the
        // share icon.
        String iconUrl = "";
        ArrayList<ImageItemObject> imgs = talk.getContentImgs();
        if (imgs != null && imgs.size() > 0) {
            iconUrl = imgs.get(0).getImg();
        }
        CommonUtil.showShare(this, talk.getNickName(), talk.getContent(), iconUrl, talk.getShareUrl());
    }

    @Override
    public void onMoreClick(int position, TalkDetailObject talk) {
        //do nothing;
    }

    @Override
    public void onImgClick(int position, TalkDetailObject talk) {
        Bundle bundle = new Bundle();
        // Passes the whole picture list under "urls"; putParcelableArrayList accepts it because
        // ImageItemObject is Parcelable.
        bundle.putParcelableArrayList("urls", talk.getContentImgs());
        readyGo(PictureScanActivity.class, bundle);
    }

    @Override
    protected Presenter getPresenter() {
        return presenter;
    }
}
