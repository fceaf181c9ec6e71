/*
 * Shows one talk post and its comments. The post id from the extras feeds a
 * TalkDetailPresenterImpl, whose callbacks (showTalkDetail, showComment and their Fail variants)
 * fill a TalkDetailAdapter; the adapter draws the post as a header at position 0. Pull-down
 * refresh is turned off, and load-more on the BGARefreshLayout asks the presenter for more
 * comments while isMore is true. Row taps open a profile, the image viewer or the add-comment
 * screen. New comments arrive as event code 11, are counted, and on destroy a nonzero count is
 * posted as event 17.
 */
package com.caldedex.trucktribe.ui.activity.find;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldedex.lib.base.Presenter;
import com.caldedex.lib.eventbus.EventCenter;
import com.caldedex.lib.eventbus.IEventReceiverListenter;
import com.caldedex.lib.netstatus.NetStateReceiver;
import com.caldedex.lib.netstatus.NetUtils;
import com.caldedex.lib.utils.CommonUtils;
import com.caldedex.lib.widgets.BAG.BGANormalRefreshViewHolder;
import com.caldedex.lib.widgets.BAG.BGARefreshLayout;
import com.caldedex.lib.widgets.recyclerviewdivider.HorizontalDividerItemDecoration;
import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.entity.FocusChangeObject;
import com.caldedex.trucktribe.entity.ImageItemObject;
import com.caldedex.trucktribe.entity.TalkComObject;
import com.caldedex.trucktribe.entity.TalkDetailObject;
import com.caldedex.trucktribe.listener.TalkCommentListener;
import com.caldedex.trucktribe.listener.TalkDetailListener;
import com.caldedex.trucktribe.presenter.impl.TalkDetailPresenterImpl;
import com.caldedex.trucktribe.ui.activity.PictureScanActivity;
import com.caldedex.trucktribe.ui.activity.personal.PersonalCenterActivity;
import com.caldedex.trucktribe.ui.adapter.TalkDetailAdapter;
import com.caldedex.trucktribe.ui.base.BaseActivity;
import com.caldedex.trucktribe.ui.view.BaseUIView;
import com.caldedex.trucktribe.ui.view.IdialogView;
import com.caldedex.trucktribe.ui.view.ItalkDetailView;
import com.caldedex.trucktribe.utils.CommonUtil;
import com.caldedex.trucktribe.utils.HttpEntity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class TalkDetailActivity extends BaseActivity implements ItalkDetailView, IdialogView, IEventReceiverListenter,BaseUIView {

    @Bind(R.id.title_txt)
    protected TextView titleTxt;

    @Bind(R.id.recycler_view)
    protected  RecyclerView recycleView;

    @Bind(R.id.bga_layout)
    protected  BGARefreshLayout bga;

    /**
     * Built in initViewsAndEvents; the refresh delegate, onNetworkConnected and getPresenter all
     * depend on that having run first.
     */
    private TalkDetailPresenterImpl presenter;
    private String talkId;
    /**
     * Stays null until showTalkDetail receives a non-null post; share and add-comment do nothing
     * while it is null.
     */
    private TalkDetailObject talkObject;
    private TalkDetailAdapter adapter;
    /**
     * Counts comments added through event 11 while this screen is open; onDestroy reports the
     * total.
     */
    private int commentNum = 0;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_speak;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // getString gives null when the key is absent, and that null is then passed to the
        // presenter and the comment screen.
        talkId = extras.getString("talkId");
    }

    @Override
    protected void initViewsAndEvents() {
        String titleString = getString(R.string.title_detail);
        titleTxt.setText(titleString);
        CommonUtil.setTitleTypeface(this, titleTxt);
        // The presenter gets this activity as its view and the post id from the extras.
        presenter = new TalkDetailPresenterImpl(this,talkId);
        adapter  = new TalkDetailAdapter(
                new TalkDetailListener() {
                    @Override
                    public void onUserIconClick(String uid) {
                        onHeadImgClick(uid);
                    }

                    @Override
                    public void onImgClick(ArrayList<ImageItemObject> urls) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList("urls", urls);
                        readyGo(PictureScanActivity.class, bundle);
                    }

                    @Override
                    public void onCollectClick(String talkId) {
                    }
                },
                new TalkCommentListener() {
                    @Override
                    public void onHeadClick(String uid) {
                        onHeadImgClick(uid);
                    }

                    @Override
                    public void onCommentClick(TalkComObject data) {
                        // A reply to a comment opens the add screen with the comment author's uid
                        // as cid and nickname as cname.
                        if (data != null) {
                            addComment(talkId, data.getUid(), data.getNickName());
                        }

                    }
                });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(manager);
        recycleView.setHasFixedSize(true);
        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(this)
                .size(getResources().getDimensionPixelSize(R.dimen.dimen_zero_3))
                .build();
        recycleView.addItemDecoration(divider);
        recycleView.setAdapter(adapter);

        BGANormalRefreshViewHolder bgaNormalRefreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        // With refresh disabled, the delegate is normally reached through load-more; if refresh
        // does begin, it also loads more comments and then releases the load-more state.
        bgaNormalRefreshViewHolder.setmIsRefreshEnable(false);
        bga.setRefreshViewHolder(bgaNormalRefreshViewHolder);
        bga.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                presenter.loadMoreComment();
                bga.releaseLoadMore();

            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Both branches return true; once the presenter reports no more pages,
                // forbidLoadMore stops further load-more triggers.
                if (presenter.isMore()) {
                    presenter.loadMoreComment();
                } else {
                    bga.forbidLoadMore();
                }
                return true;
            }

        });

        // Loading starts only after the adapter and the refresh layout are set up, because the
        // presenter's callbacks write to both. The dialog shown next is dismissed by
        // showTalkDetail, showComment or showTalkDetailFail.
        presenter.initialized();
        showDialogLoading("", false);
    }

    @OnClick(R.id.imgbtn_share)
    protected void onShareClick() {
        // isFastDoubleClick filters repeated taps, and nothing happens before the post has loaded.
        if (talkObject != null && !CommonUtils.isFastDoubleClick()) {
            if (NetStateReceiver.isNetworkAvailable()) {
                String title = talkObject.getNickName();
                String content = talkObject.getContent();
                String shareUrl=talkObject.getShareUrl();
                String imgUrl = "";
                ArrayList<ImageItemObject> imgs= talkObject.getContentImgs();
                // The first content image becomes the share thumbnail; with no images, an empty
                // string is passed.
                if(imgs!=null && imgs.size()>0){
                    imgUrl = imgs.get(0).getImg();
                }
                CommonUtil.showShare(this,title,content,imgUrl,shareUrl);
            } else {
                CommonUtil.toast(getString(R.string.notify_network_error));
            }

        }
    }

    @OnClick(R.id.imgbtn_comment)
    protected void onAddCommentClick() {
        if (talkObject != null && !CommonUtils.isFastDoubleClick()) {
            // A logged-in user goes straight through loginSuccess(0), so the same add-comment path
            // runs whether or not a login was needed first.
            if(CommonUtil.isLogin()){
                loginSuccess(0);
            } else {
                login();
            }
        }
    }

    @Override
    public void loginSuccess(int type) {
        // The type argument is ignored; this opens a comment on the post itself, with an empty cid
        // and cname.
        addComment(talkId, "", "");
    }

    /**
     * cid and cname are empty for a comment on the post; for a reply they are the replied-to
     * author's uid and nickname.
     */
    private void addComment(String talkId, String cid, String cname) {
        Bundle bundle = new Bundle();
        bundle.putString("talkId", talkId);
        bundle.putString("cid", cid);
        bundle.putString("cname", cname);
        readyGo(AddCommentActivity.class, bundle);
    }

    @OnClick(R.id.back_imgbtn)
    protected void onBackClick() {
        finish();
    }

    public void showTalkDetail(TalkDetailObject object) {
        showDiadlogDismiss();
        if(object!=null){
            talkObject = object;
            // Stamps the loaded post with the id from the extras so later uses of talkObject carry
            // it.
            talkObject.setTalkId(talkId);
            adapter.setHeader(object);
            // Only row 0, the header, is redrawn; the comment rows are not touched.
            adapter.notifyItemChanged(0);
            talkObject.setTalkId(talkId);
        }
    }

    public void showTalkDetailFail(HttpEntity.httpError type, String msg) {
        // Network and Volley errors show the network-error view with a generic toast; any other
        // type shows the error view and the server's message.
        if(type==HttpEntity.httpError.NETWORK|| type==HttpEntity.httpError.VOLLEY){
            showNetError();
            CommonUtil.toast(getString(R.string.notify_network_error));
        }else{
            showError(getString(R.string.error));
            CommonUtil.toast(msg);
        }
        showDiadlogDismiss();
    }

    public void showComment(ArrayList<TalkComObject> list) {
        adapter.setItems(list);
        // An empty list gets a footer built from a blank TalkComObject; a non-empty list clears
        // the footer.
        if (list.size() == 0) {
            adapter.setFooter(new TalkComObject());
        } else {
            adapter.setFooter(null);
        }
        adapter.notifyDataSetChanged();
        // Ends the load-more spinner on every successful result, whether it came from the first
        // load or from a later page.
        bga.endLoadingMore();
        showDiadlogDismiss();
    }

    public void showCommentFail(HttpEntity.httpError type, String msg) {
        // Every failure type toasts msg as it is and ends load-more; the loaded comments stay as
        // they were.
        CommonUtil.toast(msg);
        bga.endLoadingMore();
    }

    @Override
    public void onSuccess(String type) {
        // Codes "1" and "2" set talkObject's collection flag to 1 or 0, and "5" only toasts; any
        // other code does nothing.
        switch (type){
            case "1":
                CommonUtil.toast("收藏成功");
                talkObject.setIsCollection(1);
                break;
            case "2":
                CommonUtil.toast("取消收藏成功");
                talkObject.setIsCollection(0);
                break;
            case "5":
                CommonUtil.toast("举报成功");
                break;
        }
    }

    @Override
    public void onFail(String type, String msg) {
        // Redrawing header row 0 lets it show talkObject's collection flag again, which onSuccess
        // did not change on failure.
        switch (type){
            case "1":
                CommonUtil.toast("收藏失败");
                adapter.notifyItemChanged(0);
                break;
            case "2":
                CommonUtil.toast("取消收藏失败");
                adapter.notifyItemChanged(0);
                break;
            case "5":
                CommonUtil.toast("举报失败");
                break;
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public void onEventMainThread(EventCenter event) {
        // 11: a new comment was added
        if(event.getEventCode()==11){
            // Event 11's data is cast straight to TalkComObject.
            TalkComObject addObject = (TalkComObject)event.getData();
            // Prepends the new comment to the presenter's list and clears any empty-list footer.
            // Scrolling to position 1 shows that comment just below the header at 0.
            presenter.getCommentList().add(0,addObject);
            adapter.setFooter(null);
            adapter.notifyDataSetChanged();
            recycleView.scrollToPosition(1);
            commentNum++;

        }
    }

    private void onHeadImgClick(String uid) {
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        readyGo(PersonalCenterActivity.class, bundle);
    }

    @Override
    protected View getLoadingTargetView() {
        // The base class places loading and error views over the recycler view.
        return recycleView;
    }

    @Override
    protected LinearLayout getTopLayout() {
        return ButterKnife.findById(this,R.id.top_layout);
    }
    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {
        super.onNetworkConnected(type);
        showNetConnect();
        presenter.getCommentList();
        // Reloads the post and its comments once connectivity returns.
        presenter.initialized();
    }

    @Override
    protected Presenter getPresenter() {
        return presenter;
    }

    @Override
    protected void onDestroy() {
        // Posts only when at least one comment was added; for example, two additions post
        // FocusChangeObject(talkId, 2) under code 17.
        if (commentNum != 0) {
            EventBus.getDefault().post(new EventCenter<>(17,
                    new FocusChangeObject(talkId, commentNum)));
        }

        super.onDestroy();
    }
}
