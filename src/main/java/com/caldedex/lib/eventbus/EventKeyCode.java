/*
 * Integer constants that name event kinds and fit EventCenter's int code, so a receiver can branch
 * on getEventCode(). The values are not contiguous, and any new code must differ from every listed
 * one so events stay distinguishable.
 */
package com.caldedex.lib.eventbus;

public class EventKeyCode {
	/**
	 * 添加评论
	 */
	public final static int ADD_TALK_COMMENT = 0x0B;
	/**
	 * 切换用户
	 */
	public final static int CHANGE_USER = 0x0C;
	/**
	 * 个人中心修改数据
	 */
	public final static int USER_INFO_CHANGE = 0x0D;
	/**
	 * 话题关注改变
	 */
	public final static int FOCUS_CHANGE = 0x0E;
	
	/**
	 * 删除说说，通知首页刷新
	 */
	public final static int DELETE_TALK_CHANGE = 0x10;
	
	/**
	 * 说说评论
	 */
	public final static int TALK_COMMENT = 0x11;
	
	
	/**
	 * 添加到协议列表
	 */
	public final static int ADD_CONTACT_LIST = 0x1E;
	
	/**
	 * 登陆后进入协议
	 */
	public final static int LOGIN_SUCCESS = 0x1F;
	/**
	 * 登陆后进入引导
	 */
	public final static int GO_TO_FIRST = 0x20;
}
