/*
 * Shows one talk entry in a list card and sends its taps to a TalkItemClickListener. The
 * constructor finds the child views once. fillData fills them from a TalkDetailObject: it sets the
 * visibility of the more button, content image, image count and comment count, and picks the
 * praise icon from the object's praise flag. Every callback receives the bind-time position and
 * the same detailObject instance. The praise button also changes that object in place, so the new
 * state survives a later rebind of the same object.
 */
package com.caldedex.trucktribe.ui.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.caldedex.lib.base.OnNoDoubleClickListener;
import com.caldedex.lib.netstatus.NetStateReceiver;
import com.caldedex.lib.utils.CommonUtils;
import com.caldedex.lib.utils.Logger;
import com.caldedex.lib.widgets.RoundImageView;
import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.entity.ImageItemObject;
import com.caldedex.trucktribe.entity.TalkDetailObject;
import com.caldedex.trucktribe.listener.TalkItemClickListener;
import com.caldedex.trucktribe.utils.CommonUtil;
import com.caldedex.trucktribe.utils.ImageParameterUtil;

import java.util.ArrayList;

public class TalkViewHolder extends RecyclerView.ViewHolder {
    private Context mContext;
    private ImageView userImg;
    private TextView userName;
    private TextView speakTime;
    private ImageView moreImg;
    private RoundImageView speakPic;
    private TextView picNum;
    private TextView pariseNum;
    private TextView speakInfo;

    private ImageButton shareImgBtn;
    private LinearLayout commentLayout;
    private TextView commentText;
    private ImageButton pariseImgBtn;
    private RelativeLayout cardView;

    private AnimationSet pariseAnim;

    public TalkViewHolder(View view) {
        super(view);
        mContext = view.getContext();
        pariseAnim = CommonUtils.getPraiseAnimation(mContext);
        cardView = (RelativeLayout) view.findViewById(R.id.speak_card);
        userImg = (ImageView) view.findViewById(R.id.img_user_ic);
        userName = (TextView) view.findViewById(R.id.txt_user_name);
        speakTime = (TextView) view.findViewById(R.id.txt_speak_time);
        moreImg = (ImageView) view.findViewById(R.id.img_foucs);
        speakPic = (RoundImageView) view.findViewById(R.id.img_urls);
        picNum = (TextView) view.findViewById(R.id.pic_num_txt);
        pariseNum = (TextView) view.findViewById(R.id.parise_txt);
        speakInfo = (TextView) view.findViewById(R.id.info_txt);

        shareImgBtn = (ImageButton) view.findViewById(R.id.img_share);
        commentLayout = (LinearLayout) view.findViewById(R.id.layout_comment);
        commentText = (TextView) view.findViewById(R.id.comment_btn);
        pariseImgBtn = (ImageButton) view.findViewById(R.id.parise_img_btn);
    }

    /**
     * Shorthand that always shows the more button.
     */
    public void fillData(final TalkDetailObject detailObject, final int position, final TalkItemClickListener listener) {
        fillData(detailObject, position, listener, true);
    }

    /**
     * A null detailObject returns without touching any view, so the card keeps whatever the
     * previous bind showed.
     */
    public void fillData(final TalkDetailObject detailObject, final int position, final TalkItemClickListener listener, boolean showMore) {
        if (detailObject != null) {
            Logger.i("headImg_" + detailObject.getHeadImg());
            Glide.with(mContext).load(ImageParameterUtil.getSpeakHeadImg(detailObject.getHeadImg()))
                    .placeholder(R.drawable.default_image).crossFade()
                     .into(userImg);
            // showMore only changes visibility, and the more tap handler is still attached when
            // the button is GONE.
            if (showMore) {
                moreImg.setVisibility(View.VISIBLE);
            } else {
                moreImg.setVisibility(View.GONE);
            }
            userName.setText(detailObject.getNickName());
            ArrayList<ImageItemObject> dataList = detailObject.getContentImgs();
            // Only the first image is loaded. The picture and picNum are hidden when there are no images.
            if (dataList != null && dataList.size() > 0) {
                speakPic.setVisibility(View.VISIBLE);
                String contentUrl = dataList.get(0).getImg();
                Logger.i("contentUrl_" + contentUrl);

                // Only this load adds centerCrop, so the content image fills the rounded view; the
                // avatar load above does not crop.
                Glide.with(mContext).load(ImageParameterUtil.getSpeak(contentUrl))
                        .placeholder(R.drawable.default_image).crossFade().centerCrop()
                        .into(speakPic);
                picNum.setVisibility(View.VISIBLE);
                picNum.setText(dataList.size() + "图");

            } else {
                speakPic.setVisibility(View.GONE);
                picNum.setVisibility(View.GONE);
            }
            pariseNum.setText(String.valueOf(detailObject.getPraiseNum()));
            speakInfo.setText(detailObject.getContent());
            speakTime.setText(detailObject.getTime());


            // A comment count of 0 hides the number instead of showing "0". Any other value,
            // including a negative one, is shown as it is.
            if (detailObject.getCommentNum() == 0) {
                commentText.setVisibility(View.GONE);
            } else {
                commentText.setVisibility(View.VISIBLE);
                commentText.setText(String.valueOf(detailObject.getCommentNum()));
            }

            // The icon is set on every bind because a recycled holder would otherwise keep the
            // icon from its previous entry.
            if (detailObject.isPraise()) {
                pariseImgBtn.setImageResource(R.mipmap.ic_praised_txt);
            } else {
                pariseImgBtn.setImageResource(R.mipmap.ic_praise_txt);
            }


            // With a null listener no handlers are attached, so the praise toggle below is also
            // unavailable, since it lives inside this block.
            if (listener != null) {
                // The card, avatar, more, share, comment and image handlers only pass the tap on;
                // the praise handler is the only one with logic of its own.
                cardView.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        listener.onItemClick(position, detailObject);
                    }
                });
                userImg.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        listener.onUserIconClick(position, detailObject);
                    }
                });
                moreImg.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        listener.onMoreClick(position, detailObject);
                    }
                });
                shareImgBtn.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        listener.onShareClick(position, detailObject);
                    }
                });
                commentLayout.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        listener.onCommentClick(position, detailObject);
                    }
                });
                pariseImgBtn.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(final View v) {
                        // Without a network, the tap only shows a toast. The listener is not
                        // called, and the count, flag and icon stay as they were.
                        if (!NetStateReceiver.isNetworkAvailable()) {
                            CommonUtil.toast(mContext.getString(R.string.notify_network_error));
                        } else {
                            // The listener is called before the local toggle, so it still sees the
                            // isPraise() value and praise count from before the tap.
                            listener.onPariseClick(position, detailObject);
                            // The flag and count are flipped locally without waiting for any
                            // result from the listener. For example, an unpraised entry with 5
                            // praises becomes praised with 6, and tapping again returns it to
                            // unpraised with 5.
                            if (detailObject.isPraise()) {
                                pariseImgBtn.setImageResource(R.mipmap.ic_praise_txt);
                                detailObject.setIsPraise(0);
                                detailObject.setPraiseNum(detailObject.getPraiseNum() - 1);
                            } else {
                                pariseImgBtn.setImageResource(R.mipmap.ic_praised_txt);
                                detailObject.setIsPraise(1);
                                detailObject.setPraiseNum(detailObject.getPraiseNum() + 1);
                            }
                            // pariseNum is refreshed from the object so the text matches the count
                            // that was just changed.
                            pariseNum.setText(String.valueOf
                                    (detailObject.getPraiseNum()));
                            // A new animation is loaded from R.anim.parise_anim on each tap and
                            // played on the tapped button.
                            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.parise_anim);
                            v.startAnimation(animation);
                        }


                    }
                });
                // Taps on the image pass the whole detailObject. With no images, speakPic is GONE
                // and cannot be tapped.
                speakPic.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        listener.onImgClick(position, detailObject);
                    }
                });
            }
        }
    }
}
