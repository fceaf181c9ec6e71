/*
 * Binds one comment row in a RecyclerView. The constructor looks up the avatar, name, time and
 * text views once, and fillData fills them from a TalkComObject on every bind. A tap on the avatar
 * passes through OnNoDoubleClickListener and reports the commenter's uid to a TalkCommentListener.
 */
package com.caldedex.trucktribe.ui.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.caldedex.lib.base.OnNoDoubleClickListener;
import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.entity.TalkComObject;
import com.caldedex.trucktribe.listener.TalkCommentListener;
import com.caldedex.trucktribe.utils.ImageParameterUtil;

public class CommentHolder extends RecyclerView.ViewHolder {

    private ImageView userImg;
    private TextView userName;
    private TextView speakTime;
    private TextView speakTxt;
    private View contentView;
    private Context mContext;

    public CommentHolder(View itemView) {
        super(itemView);
        contentView = itemView;
        mContext = itemView.getContext();
        userImg = (ImageView) itemView.findViewById(R.id.img_user_ic);
        userName = (TextView) itemView.findViewById(R.id.txt_user_name);
        speakTime = (TextView) itemView.findViewById(R.id.txt_speak_time);
        speakTxt = (TextView) itemView.findViewById(R.id.speak_txt);
    }

    public void fillData(final TalkComObject data, final TalkCommentListener itemClickListener) {
        if (data != null) {
            // The raw head image value goes through ImageParameterUtil.getSpeakHeadImg before
            // Glide loads it.
            Glide.with(mContext).load(ImageParameterUtil.getSpeakHeadImg(data.getHeadImg())).placeholder(R.drawable.default_image).crossFade().into(userImg);
            userName.setText(data.getNickName());
            speakTime.setText(data.getTime());
            speakTxt.setText(data.getContent());
            // The avatar gets a click handler only when a listener is passed; null data leaves
            // every view as it was.
            if (itemClickListener != null) {
                // The uid is read once at bind time, so a tap reports the commenter this row was
                // bound to.
                final String uid = data.getUid();
                userImg.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        itemClickListener.onHeadClick(uid);
                    }
                });
            }
        }
    }
}
