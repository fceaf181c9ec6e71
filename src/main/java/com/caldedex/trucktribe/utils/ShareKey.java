/*
 * String keys under which values such as first-open state, sign time, user info, cached circle and
 * ad data, and trip selections are stored and read. The fields are public static but not final, so
 * assigning one anywhere would change the key for all later reads and writes.
 */
package com.caldedex.trucktribe.utils;

public class ShareKey {
    //软件是不是第一次打开
    public static String IS_FRIST_OPEN_APP = "isFristOpenApp";
    //上次打卡时间
    public static String PREV_SIGN_TIME = "prev_sign_time";
    //用户信息
    public static String USER_INFO = "user_info";
    //IM token保存
    public static String IMKIT_TOKEN = "imkit_token";
    //我的自带圈子数据
    public static String CIRCLE_DEFAULT = "circle_default";
    //我的关注圈子数据
    public static String CIRCLE_FOCUS = "circle_focus";
    //广告数据
    public static String AD_BANNER = "ad_banner";
    //自己信息
    public static String MAIN_PERSONAL = "main_personal";
    //站点信息
    public static String STATION_INFO = "station_info";
    //出行信息
    public static String JOURNEY_USER_INFO = "journey_user_info";
    //预定票根选择信息
    public static String BUYTICKET_USER_INFO = "buyticket_user_info";
}
