/*
 * Shows one travel product. getBundleExtras reads tagId and title; initViewsAndEvents asks
 * TravelDetailPresenterImpl for the detail of tagId and shows the loading view. The presenter's
 * showDetail fills the banner, prices, latest comment, intro, detail list and notice, and
 * showDetailFail shows an error. Ordering needs a login and then opens BookingActivity with an
 * OrderInfoObject, while the comment row opens TravelCommentActivity for the same tagId.
 */
package com.caldedex.trucktribe.ui.activity.find;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldedex.lib.utils.CommonUtils;
import com.caldedex.lib.widgets.NoScrollListView;
import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.entity.AdObject;
import com.caldedex.trucktribe.entity.ImageItemObject;
import com.caldedex.trucktribe.entity.OrderInfoObject;
import com.caldedex.trucktribe.entity.TravelDetailObject;
import com.caldedex.trucktribe.presenter.impl.TravelDetailPresenterImpl;
import com.caldedex.trucktribe.ui.activity.book.TravelCommentActivity;
import com.caldedex.trucktribe.ui.adapter.TravelContentAdapter;
import com.caldedex.trucktribe.ui.base.BaseActivity;
import com.caldedex.trucktribe.ui.view.BaseUIView;
import com.caldedex.trucktribe.utils.CommonUtil;
import com.caldedex.trucktribe.view.BannerAdView;

import java.util.ArrayList;

public class TravelDetailActivity extends BaseActivity implements BaseUIView {

    @Bind(R.id.title_txt)
    protected TextView titleText;

    @Bind(R.id.txt_buy_ticket)
    protected TextView buyText;

    @Bind(R.id.banner_ad)
    protected BannerAdView mBannerAdView;

    @Bind(R.id.text_price)
    protected TextView priceText;

    @Bind(R.id.text_now_price)
    protected TextView nowPriceText;

    @Bind(R.id.text_sell)
    protected TextView sellText;

    @Bind(R.id.text_start)
    protected TextView startText;

    @Bind(R.id.text_comment_content)
    protected TextView commentText;

    @Bind(R.id.text_comment_user)
    protected TextView commentUser;

    @Bind(R.id.text_comment_time)
    protected TextView commentTime;

    @Bind(R.id.text_comment)
    protected TextView countText;

    @Bind(R.id.text_intro)
    protected TextView introText;

    @Bind(R.id.detail_listview)
    protected NoScrollListView mListView;

    @Bind(R.id.text_notice)
    protected TextView noticeText;

    @Bind(R.id.latest_comment_layout)
    protected RelativeLayout mLatestCommentLayout;

    /**
     * Both are set only when their extra key is present and otherwise stay null.
     */
    private String tagId;
    private String title;

    private TravelDetailPresenterImpl mPresenter;
    /**
     * Stays null until showDetail gets data, so ordering before the detail loads does nothing.
     */
    private TravelDetailObject mDetailObject;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_travel_detail;
    }

    @Override
    protected void initViewsAndEvents() {
        titleText.setText("新闻详情");
        mPresenter = new TravelDetailPresenterImpl(this);
        // The request uses whatever tagId holds at this point, which may be null if the extra was
        // absent.
        mPresenter.getTravelDetail(tagId);
        showLoading();
    }

    @OnClick(R.id.layout_order)
    protected void onOrderClick(){
        // Repeated taps are filtered; a logged-out user is sent to login, and loginSuccess then
        // resumes the order.
        if(!CommonUtils.isFastDoubleClick()){
            if(CommonUtil.isLogin()){
                toBuyTickit();
            } else {
                login();
            }

        }
    }

    @Override
    public void loginSuccess(int type) {
        // The type argument is ignored; any successful login continues to booking.
        toBuyTickit();
    }

    /**
     * Does nothing until mDetailObject has loaded. The price string must parse as a float, e.g.
     * "128.5" becomes 128.5f, or Float.valueOf throws.
     */
    private void toBuyTickit(){
        if (mDetailObject == null) {
            return;
        }
        Bundle bundle = new Bundle();
        OrderInfoObject orderDetailObject = new OrderInfoObject();
        // The order carries the id and title from the extras, not from the loaded detail.
        orderDetailObject.setTravelId(tagId);
        orderDetailObject.setProductTitle(title);
        orderDetailObject.setPrice(Float.valueOf(mDetailObject.getPrice()));
        orderDetailObject.setDidName(mDetailObject.getOrigin());
        // BookingActivity receives the order as a Parcelable under the key "data".
        bundle.putParcelable("data",orderDetailObject);
        readyGo(BookingActivity.class,bundle);
    }

    @OnClick(R.id.back_imgbtn)
    protected void onBackClick(){
        finish();
    }

    public void showDetail(TravelDetailObject data){
        hideLoading();
        // Null data hides the loading view and leaves the page unfilled.
        if(data!=null){
            mDetailObject = data;
            ArrayList<ImageItemObject> imgs = data.getImgs();
            ArrayList<AdObject> adList = new ArrayList<>();
            // Each detail image becomes an AdObject with only its image set, for the banner.
            // getImgs must return a non-null list here.
            for(int i=0;i<imgs.size();i++){
                AdObject ad = new AdObject();
                ad.setImg(imgs.get(i).getImg());
                adList.add(ad);
            }
            mBannerAdView.setPicList(adList);
            priceText.setText(data.getPrice());
            nowPriceText.setText(data.getOriginalPrice());
            sellText.setText(data.getSales());
            startText.setText(data.getOrigin());
            // The latest-comment block is hidden only when content, date and user name are all
            // empty; for example, content with no date still shows it.
            if(CommonUtils.isEmpty(data.getCommentContent())&&CommonUtils.isEmpty(data.getCommentDate())&&CommonUtils.isEmpty(data.getCommentUsername())){
                mLatestCommentLayout.setVisibility(View.GONE);
            } else {
                mLatestCommentLayout.setVisibility(View.VISIBLE);
                commentUser.setText(data.getCommentUsername());
                commentTime.setText(data.getCommentDate());
                commentText.setText(data.getCommentContent());
            }
            // The count is followed by a fixed suffix; a count of 3 shows as "3条评论".
            countText.setText(data.getCommentNum()+"条评论");
            introText.setText(data.getIntro());
            // A new adapter is made on every showDetail call from that detail's items.
            TravelContentAdapter adapter=new TravelContentAdapter(data.getDetails());
            mListView.setAdapter(adapter);
            noticeText.setText(data.getNotice());
        }
    }

    public void showDetailFail(){
        // Shows the error state with an empty message.
        showError("");
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // containsKey keeps an earlier value when a key is missing, rather than overwriting it
        // with null.
        if (extras.containsKey("tagId")) {
            tagId = extras.getString("tagId");
        }
        if (extras.containsKey("title")) {
            title = extras.getString("title");
        }

    }

    @Override
    protected View getLoadingTargetView() {
        // The base class's loading and error views target load_layout.
        return ButterKnife.findById(this,R.id.load_layout);
    }

    @OnClick(R.id.comment_layot)
    protected void onCommentClick(){
        Bundle bundle=new Bundle();
        // The comment screen gets the same tagId under the same key.
        bundle.putString("tagId",tagId);
        readyGo(TravelCommentActivity.class,bundle);
    }
}
