/*
 * Holds the server base address in DING_URL and the relative endpoint paths of the remote API as
 * public static Strings. None of the fields is final, so any code can reassign them at runtime and
 * change where later requests go. Most paths have no leading slash, which matches the trailing
 * slash on the base address when the two are joined as text.
 */
package com.caldedex.trucktribe.utils;

public class URLConstancts {
	/**
	 * Base address; it ends with a slash, so appending one of the relative paths below gives a
	 * complete URL.
	 */
	public static String DING_URL="http://api.server.example/Tapi/";
	public static String INDEX_SLIDER = "slideall";//首页轮播图
	public static String BRAND_LIST = "brand";//品牌列表
	public static String INDEX_NEWS_LIST = "articlelist";//首页资讯
	public static String CAR_SMS = "sms";//获取短信验证码
	public static String USER_LOGIN = "login";//用户登录
	public static String FIRST_LIST = "flist";//首页数据主接口
	/**
	 * SNATCH_LIST and SNATCH_DETAIL hold the same path, "in", so both resolve to the same
	 * endpoint.
	 */
	public static String SNATCH_LIST = "in";
	public static String SNATCH_DETAIL = "in";
	public static String POST_TALK = "moment";//发布话题
	public static String GET_ALL_TALK = "moments";//获取全部话题
	/**
	 * The path is stored literally as "moment/id"; nothing in this class puts a real id into it.
	 */
	public static String TALK_DETAIL = "moment/id";//话题详情
	public static String TALK_COMMENT = "moment/comments";//获取话题评论列表
	public static String RAISE_TALK = "moment/like";//点赞
	public static String START_STATION_LIST = "departure_stations";//　出发地
	public static String ARRIVAL_STATION_LIST = "arrival_stations";//目的地
	public static String GET_HOT_LIST = "routes";//　热门线路
	public static String HOT_ROUITE_LIST = "route/shifts";//线路列表
	public static String HOME_TRAVEL_ALLLIST = "package/all";//准备说走就走的旅行
	public static String TRAVEL_DETAIL = "package/details";// 获取打包详情

	/**
	 * Relative path for the user's vouchers.
	 */
	public static String PERSON_DISCOUNT_COUPON = "vouchers";
	public static String PERSONAL_COMPILE_MSG = "user/update"; //用户资料编辑接口
	public static String TFC_PERSON_INDEX_LIST = "user/profile"; //个人主页动态列表接口

	public static String TALK_PUBSHIP_COMMENT = "moment/comment";//话题添加评论


	public static String BAO_CHE = "car-rental";//包车
	/**
	 * These three order paths differ only in the status segment after "order/".
	 */
	public static String ORDER_GO_ALREADY = "order/used";//已乘order/used
	public static String ORDER_FINSH = "order/completed";//完成order/completed
	public static String ORDER_NO_PAY = "order/pending";//待支付order/pending

	public static String SUBJECT_ON = "feedback";//意见反馈
	public static String TRAVEL_COMMENT = "package/comments";//获取行程评论
    public static String ADD_TRAVEL_COMMENT = "package/comment";//添加行程评论
	public static String START_TIME_LIST = "shift/time"; // 获取车次列表
	public static String END_TIME_LIST = "shift/return"; // 获取返程车次列表

	public static String GET_USER_INFO = "user/info"; //获取用户信息
	public static String PERSONAL_LOGIN_OUT = "user/logout"; //退出登录

	public static String GET_CONTACT_LIST = "passenger/get"; //获取乘客列表
	public static String ADD_CONTACT = "passenger/add"; //添加乘客
	/**
	 * Relative path that returns the already booked seats of a shift.
	 */
	public static String SEAT_INFOMATION = "shift/booked-seats"; //获取座位信息
	public static String GET_TICKET_PRICE = "shift/price"; //获取车票价格
	public static String GET_INSURANCE = "shift/insurance"; //获取保险
	//行程日期列表
	public static String GET_TRAVEL_TIME_LIST = "package/dates";
	//获取行程预定接口
	public static String GET_TRAVEL_ORDER = "package/order";

	public static String GET_TICKET_ORDER = "shift/order"; //购买车票

	public static String GET_VOUCHER = "shift/voucher"; //获取车票优惠券

	//微信支付接口
	public static String GET_WECHAT_ORDER = "payment/wechat/prepay-bus";

	//行程获取预定微信接口
	public static String GET_WECHAT_TRAVEL_ORDER = "payment/wechat/prepay-tour";
	//行程购买价格
	public static String GET_PACKAGE_PRICE = "package/price";

	//行程优惠券
	public static String GET_TRAVEL_VOLUMER = "package/voucher";

	//获取指定座位的价格
	public static String GET_SEAT_PRICE = "shift/seat-price";


}
