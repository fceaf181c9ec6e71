/*
 * Named int codes, each distinct, covering 99 to 127 with 101 and 110 left unassigned. Nothing
 * here checks them at runtime, so any match by value depends on the numbers staying unique.
 */
package com.caldedex.trucktribe.utils;

public class ResultCode {
    public static final int LOGIN = 99; //登录
    public static final int CITY_LOCATION = 100;//定位
    public static final int CAMERA_PHOTO = 102;//拍照
    public static final int TALK_ADD_IMAGES = 103;//话题图片
    public static final int PIC_SCAN = 104;//图片浏览
    public static final int TAB_SELECT = 105;//话题标签
    public static final int REMIND_SELECT = 106;//谁可以查看
    public static final int ADD_TALK_COMMENT = 107;//话题添加评论
    public static final int ADD_TEA_HOUSE_COMMENT = 108;//茶馆添加评论
    public static final int PERSON_USER_TAILOR = 109;//用户修改标签
    public static final int PERSON_USER_TAILOR_SELECT = 111;//用户标签选择
    public static final int PERSON_IDENTITY = 112;//用户身份修改
    public static final int PERSON_POSITION = 113;//用户位置修改
    public static final int APP_INSTALL = 114;//是否安装App
    public static final int LOCATION_INFO = 115;//请求站点位置信息
    public static final int GET_CONTACTS_LIST = 116;//获取通讯录列表
    public static final int ADD_REMARK = 117;//添加备注
    public static final int EDIT_USER_INFO = 118;//修改用户信息
    /// 发布行程部分
    public static final int  SELECT_START_STATION = 119;//选择站点信息
    public static final int  SELECT_START_TIME = 120;//选择启程时间
    public static final int  SELECT_TRAVEL_STATRT_TIME = 121;//选择出行时间
    public static final int  BOOK_SELECT_START_STATION = 122;//预定票根选择出发站点信息
    public static final int  BOOK_SELECT_END_STATION = 123;//预定票根选择目的站点信息
    public static final int  BOOK_SELECT_TIME = 124;//预定票根选择时间信息
    public static final int  SELECT_HOT_TRAVEL = 125;//选择热门路线
    public static final int  ADD_USER_INFO = 126;//添加用户信息
    public static final int  EDIT_CONTACTS_LIST = 127;//编辑通讯录列表

}
