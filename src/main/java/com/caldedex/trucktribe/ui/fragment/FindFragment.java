/*
 * Shows the talk feed in a pull-to-refresh list. The first time the page becomes visible it
 * creates a TalkPresenterImpl and starts a load, and the presenter answers through showData or
 * loadFail, both of which stop the spinners. Pull-down reloads from the start and re-enables
 * load-more, while pull-up asks for more only while the presenter reports more. Row taps open the
 * detail, author profile, image viewer or share sheet, and event-bus messages patch comment counts
 * in place.
 */
package com.caldedex.trucktribe.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.caldedex.lib.eventbus.EventCenter;
import com.caldedex.lib.eventbus.IEventReceiverListenter;
import com.caldedex.lib.netstatus.NetUtils;
import com.caldedex.lib.widgets.BAG.BGANormalRefreshViewHolder;
import com.caldedex.lib.widgets.BAG.BGARefreshLayout;
import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.entity.FocusChangeObject;
import com.caldedex.trucktribe.entity.ImageItemObject;
import com.caldedex.trucktribe.entity.TalkDetailObject;
import com.caldedex.trucktribe.entity.UserInfoObject;
import com.caldedex.trucktribe.listener.TalkItemClickListener;
import com.caldedex.trucktribe.presenter.impl.TalkPresenterImpl;
import com.caldedex.trucktribe.ui.activity.PictureScanActivity;
import com.caldedex.trucktribe.ui.activity.find.AddTalkActivity;
import com.caldedex.trucktribe.ui.activity.find.TalkDetailActivity;
import com.caldedex.trucktribe.ui.activity.personal.PersonalCenterActivity;
import com.caldedex.trucktribe.ui.adapter.TalkListAdapter;
import com.caldedex.trucktribe.ui.base.BaseFragment;
import com.caldedex.trucktribe.ui.view.ITalkView;
import com.caldedex.trucktribe.utils.CommonUtil;
import com.caldedex.trucktribe.utils.HttpEntity;

import java.util.ArrayList;

public class FindFragment extends BaseFragment implements ITalkView, TalkItemClickListener, IEventReceiverListenter {

    @Bind(R.id.recycle_find)
    protected RecyclerView findRecycler;
    @Bind(R.id.bga_layout)
    protected BGARefreshLayout bga;
    @Bind(R.id.title_txt)
    protected TextView titleText;

    private TalkListAdapter adapter;

    private TalkPresenterImpl presenter;

    @Override
    protected void initViewsAndEvents() {
        titleText.setText("车友圈");

        bga.setRefreshViewHolder(new BGANormalRefreshViewHolder(getContext(), true));
        bga.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Reloading from the first page means more pages may exist again, so a load-more
                // switched off earlier is released here.
                presenter.initialized();
                bga.releaseLoadMore();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                if (presenter.isMore()) {
                    presenter.loadMoreTalk();
                } else {
                    // With no more pages, load-more stays off until the next pull-down releases
                    // it.
                    bga.forbidLoadMore();
                }
                return true;
            }
        });

        adapter = new TalkListAdapter();
        adapter.setTalkItemClickListener(this);
        findRecycler.setAdapter(adapter);
        findRecycler.setHasFixedSize(true);


    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_find;
    }

    @Override
    public void showData(ArrayList<TalkDetailObject> arrayList) {
        // The list replaces the adapter's items as a whole and notifyDataSetChanged redraws every
        // row.
        adapter.setItems(arrayList);
        adapter.notifyDataSetChanged();
        hideLoading();
        // Both spinners are ended because this callback serves the first load, a pull-down and a
        // load-more alike.
        bga.endLoadingMore();
        bga.endRefreshing();
    }

    @Override
    public void loadFail(HttpEntity.httpError type, String msg) {
        // The failure type is ignored; whatever message arrives is toasted.
        CommonUtil.toast(msg);
        bga.endRefreshing();
        bga.endLoadingMore();
        hideLoading();
    }

    @Override
    public void showHeader(UserInfoObject data) {

    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {
        super.onNetworkConnected(type);
        // Only an empty feed is reloaded on reconnect, so content already on screen is not
        // replaced.
        if (adapter.getItemCount() == 0) {
            showNetConnect();
            bga.beginRefreshing();
        }
    }

    @Override
    protected void onFirstUserVisible() {
        super.onFirstUserVisible();
        showLoading();
        // Creating the presenter here delays the first request until the page is first shown; it
        // is passed this view and 0.
        presenter = new TalkPresenterImpl(this, 0);
        presenter.initialized();
    }

    @OnClick(R.id.talk_photo_img)
    protected void onTalkPhoto() {
        if (CommonUtil.isLogin()) {
            // A logged-in user goes straight to the add-talk screen along the same path a
            // completed login takes.
            loginSuccess(0);
        } else {
            // Otherwise the login flow runs; loginSuccess opens the add-talk screen whatever
            // action code it receives.
            login();
        }
    }

    @Override
    public void loginSuccess(int actionCode) {
        readyGo(AddTalkActivity.class);
    }

    @Override
    protected View getLoadingTargetView() {
        return bga;
    }

    @Override
    public void onMoreClick(int position, TalkDetailObject object) {
        //do nothing;
    }

    @Override
    public void onUserIconClick(int position, TalkDetailObject object) {
        //查看TA的个人中心;
        Bundle bundle = new Bundle();
        // The author's uid is the only value PersonalCenterActivity receives.
        bundle.putString("uid", object.getUid());
        readyGo(PersonalCenterActivity.class, bundle);
    }

    @Override
    public void onShareClick(int position, TalkDetailObject object) {
        if (object != null) {
            // The share uses the nickname as title, the text as body and the first image as icon,
            // or an empty icon URL when there are no images.
            String title = object.getNickName();
            String content = object.getContent();
            String shareUrl = object.getShareUrl();
            String iconUrl = "";
            ArrayList<ImageItemObject> imgs = object.getContentImgs();
            if (imgs != null && imgs.size() > 0) {
                iconUrl = imgs.get(0).getImg();
            }
            CommonUtil.showShare(getContext(), title,content,iconUrl,shareUrl);
        }
    }

    @Override
    public void onImgClick(int position, TalkDetailObject object) {
        //查看大图;
        if (object != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("urls", object.getContentImgs());
            readyGo(PictureScanActivity.class, bundle);
        }

    }

    @Override
    public void onCommentClick(int position, TalkDetailObject object) {
        //跳转到Talk的详情页
        Bundle bundle = new Bundle();
        // Comment taps and row taps open the same detail screen, keyed only by talkId.
        bundle.putString("talkId", object.getTalkId());
        readyGo(TalkDetailActivity.class, bundle);
    }

    @Override
    public void onPariseClick(int position, TalkDetailObject object) {
        presenter.pariseSpeak(object);
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public void onEventMainThread(EventCenter event) {
        // 17: the detail screen closed after comments were added there; the card's count follows.
        if (event.getEventCode() == 17) {
            FocusChangeObject change = (FocusChangeObject) event.getData();
            // Every loaded talk with a matching id gets the count added, so duplicate entries are
            // each updated and a negative count lowers the number.
            for (TalkDetailObject talk : adapter.getItems()) {
                if (change.getTalkId().equals(talk.getTalkId())) {
                    talk.setCommentNum(talk.getCommentNum() + change.getCount());
                }
            }
            // The whole list is redrawn rather than one row, since the loop does not track
            // positions.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(int position, TalkDetailObject data) {
        //查看Talk详情页
        Bundle bundle = new Bundle();
        bundle.putString("talkId", data.getTalkId());
        readyGo(TalkDetailActivity.class, bundle);

    }


}
