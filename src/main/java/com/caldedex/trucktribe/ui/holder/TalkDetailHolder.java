/*
 * Shows one talk entry in a detail row: the author's avatar and nickname, the first content image
 * with an image count, the collect state, praise count, text, time and an optional tag. The
 * constructor looks up all child views once. fillData then fills them from a TalkDetailObject.
 * When it is given a TalkDetailListener, it sends avatar, image and collect taps to that listener,
 * using values taken from the object. A null detailObject leaves the row as it was.
 */
package com.caldedex.trucktribe.ui.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.caldedex.lib.base.OnNoDoubleClickListener;
import com.caldedex.lib.utils.CommonUtils;
import com.caldedex.lib.widgets.RoundImageView;
import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.entity.ImageItemObject;
import com.caldedex.trucktribe.entity.TalkDetailObject;
import com.caldedex.trucktribe.listener.TalkDetailListener;
import com.caldedex.trucktribe.utils.ImageParameterUtil;

import java.util.ArrayList;

public class TalkDetailHolder extends RecyclerView.ViewHolder {
    private Context mContext;
    private ImageView userImg;
    private ImageView teaManImg;
    private TextView userName;
    private TextView userLevel;
    private TextView speakTime;
    private RoundImageView speakPic;
    private TextView picNum;
    private TextView pariseNum;
    private TextView speakInfo;
    private TextView speakTag;
    private CheckBox collectBox;
    private LinearLayout tipLayout;

    public TalkDetailHolder(View view) {
        super(view);
        mContext = view.getContext();
        userImg = (ImageView) view.findViewById(R.id.img_user_ic);
        teaManImg = (ImageView) view.findViewById(R.id.img_teaman);
        userName = (TextView) view.findViewById(R.id.txt_user_name);
        userLevel = (TextView) view.findViewById(R.id.txt_user_level);
        speakTime = (TextView) view.findViewById(R.id.txt_speak_time);
        speakPic = (RoundImageView) view.findViewById(R.id.img_urls);
        picNum = (TextView) view.findViewById(R.id.pic_num_txt);
        pariseNum = (TextView) view.findViewById(R.id.parise_txt);
        speakInfo = (TextView) view.findViewById(R.id.info_txt);
        speakTag = (TextView) view.findViewById(R.id.tags_txt);
        collectBox = (CheckBox) view.findViewById(R.id.checkbox_collect);
        tipLayout = (LinearLayout) view.findViewById(R.id.tips_layout);
    }

    public void fillData(TalkDetailObject detailObject, final TalkDetailListener listener) {
        if (detailObject != null) {
            // Both the avatar and the content image pass through ImageParameterUtil before Glide
            // loads them, and default_image is shown as the placeholder.
            Glide.with(mContext).load(ImageParameterUtil.getSpeakHeadImg(detailObject.getHeadImg()))
                    .placeholder(R.drawable.default_image).crossFade()
                    .into(userImg);
            userName.setText(detailObject.getNickName());
            ArrayList<ImageItemObject> dataList = detailObject.getContentImgs();
            // With a null or empty image list, speakPic and picNum are hidden.
            if (dataList != null && dataList.size() > 0) {
                speakPic.setVisibility(View.VISIBLE);
                picNum.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(ImageParameterUtil.getSpeak(dataList.get(0).getImg()))
                        .placeholder(R.drawable.default_image).crossFade()
                        .into(speakPic);
                // The count covers the whole list even though only the first image is shown, so
                // three images give the text "3图".
                picNum.setText(dataList.size() + "图");
            } else {
                speakPic.setVisibility(View.GONE);
                picNum.setVisibility(View.GONE);
            }
            collectBox.setChecked(detailObject.isCollection());
            pariseNum.setText(String.valueOf(detailObject.getPraiseNum()));
            speakInfo.setText(detailObject.getContent());
            speakTime.setText(detailObject.getTime());
            // The tag row is hidden when CommonUtils.isEmpty reports the mark as empty, and
            // speakTag is set only when the row is shown.
            if (CommonUtils.isEmpty(detailObject.getMark())){
                tipLayout.setVisibility(View.GONE);
            }else {
                tipLayout.setVisibility(View.VISIBLE);
                speakTag.setText(detailObject.getMark());
            }



            if (listener != null){
                // uid, imgUrls and talkId are read from detailObject at bind time, so each tap
                // reports the data from the latest fillData call that had a listener.
                final String uid=detailObject.getUid();
                userImg.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        listener.onUserIconClick(uid);
                    }
                });

                // imgUrls is the same list checked above. When it is null or empty, speakPic is
                // GONE, so taps cannot reach this handler without at least one image.
                final ArrayList<ImageItemObject> imgUrls=detailObject.getContentImgs();
                speakPic.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        listener.onImgClick(imgUrls);
                    }
                });

                final String talkId = detailObject.getTalkId();
                // The CheckBox flips its own checked state when clicked. This handler only reports
                // the talk id and leaves the object's collection flag unchanged, so the next
                // fillData resets the box from isCollection().
                collectBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onCollectClick(talkId);
                    }
                });
            }

        }
    }
}
