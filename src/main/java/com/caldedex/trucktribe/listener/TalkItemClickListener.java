/*
 * Callbacks for one post row in a list, one per tappable part of the row. Each of the seven
 * methods receives both the row position and the post object, so the receiver has the row index
 * and the data together.
 */
package com.caldedex.trucktribe.listener;

import com.caldedex.trucktribe.entity.TalkDetailObject;

public interface TalkItemClickListener {
    void onItemClick(int position,TalkDetailObject talk);//点击item
    void onUserIconClick(int position,TalkDetailObject talk);//头像
    void onPariseClick(int position,TalkDetailObject talk);//点赞
    void onCommentClick(int position,TalkDetailObject talk);//评论
    void onShareClick(int position,TalkDetailObject talk);//分享
    void onMoreClick(int position,TalkDetailObject talk);//更多
    void onImgClick(int position,TalkDetailObject talk);//图片
}
