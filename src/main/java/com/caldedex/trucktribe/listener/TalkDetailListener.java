/*
 * Callbacks from a post detail view: a user icon tap by id, an image tap with the whole image
 * list, and a collect action by talk id.
 */
package com.caldedex.trucktribe.listener;

import com.caldedex.trucktribe.entity.ImageItemObject;

import java.util.ArrayList;

public interface TalkDetailListener {
    void onUserIconClick(String id);//头像
    void onImgClick(ArrayList<ImageItemObject> imageItemObjects);//团队图片
    void onCollectClick(String talkId);//设置收藏
}
