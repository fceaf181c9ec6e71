/*
 * Binds a profile header at the top of a RecyclerView list. The constructor caches the avatar,
 * text and follow views, and fillData loads the avatar and info text from a UserInfoObject. The
 * showBtn flag decides whether the follow image is shown and can be tapped. Taps go through
 * OnNoDoubleClickListener to a plain View.OnClickListener.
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
import com.caldedex.trucktribe.entity.UserInfoObject;
import com.caldedex.trucktribe.utils.ImageParameterUtil;

public class PersonHeaderHolder extends RecyclerView.ViewHolder {

    private ImageView headImg;
    private ImageView teamanImg;
    private TextView infoTxt;
    private TextView focusTxt;
    private TextView fansTxt;
    private ImageView focusImg;
    private Context mContext;

    public PersonHeaderHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        headImg = (ImageView) itemView.findViewById(R.id.img_headImg);
        teamanImg = (ImageView) itemView.findViewById(R.id.img_teaman);
        infoTxt = (TextView) itemView.findViewById(R.id.txt_info);
        focusTxt = (TextView) itemView.findViewById(R.id.txt_focus);
        fansTxt = (TextView) itemView.findViewById(R.id.txt_fans);
        focusImg = (ImageView) itemView.findViewById(R.id.img_foucs);
    }

    /**
     * object is read without a null check, so callers must pass a non-null value.
     */
    public void fillData(UserInfoObject object, final View.OnClickListener listener, boolean showBtn) {
        // The avatar value goes through ImageParameterUtil.getPersonalHeadImg before loading.
        Glide.with(mContext).load(ImageParameterUtil.getPersonalHeadImg(object.getHeadImg())).placeholder(R.drawable.default_image).crossFade().into(headImg);
        infoTxt.setText(object.getInfo());
        if (showBtn) {
            focusImg.setVisibility(View.VISIBLE);
            focusImg.setEnabled(true);
            focusImg.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    listener.onClick(view);
                }
            });
        } else {
            // INVISIBLE keeps the image's space in the layout, and disabling it stops it from
            // taking clicks while hidden.
            focusImg.setVisibility(View.INVISIBLE);
            focusImg.setEnabled(false);
        }
    }
}
