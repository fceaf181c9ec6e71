/*
 * Builds sample data for the app's screens without a server, either by parsing fixed JSON strings
 * through GsonTools or by filling entity objects in loops. The paged methods number each item as
 * pageNo * pageSize + i, so pages with 0-based numbers never repeat an index. Image URLs, titles
 * and nickname suffixes come from random picks out of small fixed arrays, so two calls with the
 * same arguments can return different content. getUserInfo is the one method that reads shared
 * state: it takes the token from the DingbaApplication singleton, which must already exist.
 */
package com.caldedex.trucktribe.utils;

import com.caldedex.lib.utils.GsonTools;
import com.caldedex.trucktribe.DingbaApplication;
import com.caldedex.trucktribe.entity.AdIndexObject;
import com.caldedex.trucktribe.entity.BrandListObject;
import com.caldedex.trucktribe.entity.ImageItemObject;
import com.caldedex.trucktribe.entity.MyPrizeObject;
import com.caldedex.trucktribe.entity.NewsObject;
import com.caldedex.trucktribe.entity.OrderListObject;
import com.caldedex.trucktribe.entity.SeatObject;
import com.caldedex.trucktribe.entity.TalkComObject;
import com.caldedex.trucktribe.entity.TalkDetailObject;
import com.caldedex.trucktribe.entity.UserInfoObject;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TestData {
	public static ArrayList<AdIndexObject> getAdIndexList(){
		String temp = "[{\"slide_id\": \"1\",\"slide_cid\": \"1\",\"slide_name\": \"幻灯片1\",\"slide_pic\": \"http://api.server.example/data/upload/20160721/57903bc1a08e9.jpg\",\"slide_url\": \"http://www.qq.com\",\"slide_des\": \"腾讯QQ\",\"slide_content\": \"彩蛋\",\"slide_status\": \"1\",\"listorder\": \"0\"},{\"slide_id\": \"2\",\"slide_cid\": \"1\",\"slide_name\": \"幻灯片2\",\"slide_pic\": \"http://api.server.example/data/upload/20160721/57903c769e36a.jpg\",\"slide_url\": \"https://www.baidu.com\",\"slide_des\": \"百度\",\"slide_content\": \"蓝天白云\",\"slide_status\": \"1\",\"listorder\": \"0\"},{\"slide_id\": \"3\",\"slide_cid\": \"1\",\"slide_name\": \"幻灯片3\",\"slide_pic\": \"http://api.server.example/data/upload/20160721/57903d4ede482.jpg\",\"slide_url\": \"http://www.sina.com.cn\",\"slide_des\": \"新浪\",\"slide_content\": \"美女\",\"slide_status\": \"1\",\"listorder\": \"0\"}]";
		// The cast holds only if changeGsonToList returns an ArrayList at runtime; any other List
		// implementation would make this line throw ClassCastException.
		return (ArrayList<AdIndexObject>) GsonTools.changeGsonToList(temp, AdIndexObject.class);
	}
	public static ArrayList<BrandListObject> getBrandList(){
		String temp = "[{\"id\": \"2\",\"pic\": \"http://api.server.example/data/upload/20160824/57bd4c0c1c8df.jpg\",\"name\": \"奔驰二代\",\"des\": \"很好\"},{\"id\": \"3\",\"pic\": \"http://api.server.example/data/upload/20160824/57bd4e79c5700.jpg\",\"name\": \"宝马\",\"des\": \"很好\"},{\"id\": \"4\",\"pic\": \"http://api.server.example/data/upload/20160824/57bd4e79c5700.jpg\",\"name\": \"比亚迪\",\"des\": \"很好\"}]";
		return (ArrayList<BrandListObject>) GsonTools.changeGsonToList(temp, BrandListObject.class);
	}
	public static ArrayList<NewsObject> getIndexNews(int pageSize, int pageNo){
		ArrayList<NewsObject> list = new ArrayList<NewsObject>();
		for(int i = 0; i < pageSize; i++){
			// Each item's number comes from its page and position. For example, pageSize 10 and
			// pageNo 2 give 20 through 29, and pageNo 0 gives 0 through 9. A pageSize of 0 or less
			// skips the loop and returns an empty list.
			int value = (pageNo * pageSize) + i;
			NewsObject item = new NewsObject();
			item.setId(value + "");
			item.setSmeta(getRandomImg());
			item.setPost_content(value + "");
			item.setPost_modified("2016-07-25 10:26:11");
			item.setPost_title(getRandomTitle());
			list.add(item);
		}
		return list;
	}
	public static ArrayList<TalkDetailObject> getTalkList(int pageSize, int pageNo){
		ArrayList<TalkDetailObject> list = new ArrayList<TalkDetailObject>();
		for(int i = 0; i < pageSize; i++){
			// Uses the same numbering as getIndexNews; the number also builds the talk and uid
			// strings, such as "id_20".
			int value = (pageNo * pageSize) + i;
			TalkDetailObject item = new TalkDetailObject();
			item.setTalkId("id_" + value);
			item.setContent("融两极者,一统驾趣.BMW插电式混合动力,动力澎湃与节能高效结合,确保了极高的实用性与不变的BMW驾驶乐趣");
			item.setTime("2012-12-23 12:32:45");
			item.setContentImgs(getRoundImgArray(value));
			// value % 2 alternates 0 and 1, so even-numbered items are unpraised and odd ones
			// praised; the collection flag below follows the same pattern.
			item.setPraise(value % 2);
			item.setPraiseNum(value);
			item.setCommentNum(value);
			item.setShareUrl(getRandomImg());
			item.setMark("宝马");
			item.setIsCollection(value % 2);
			item.setUid("uid_" + value);
			// Math.random() is in [0,1), so the suffix runs from 1 to 10000, or 0 only when random
			// returns exactly 0. It is drawn again on each call, so nicknames change between
			// loads.
			item.setNickName("卡车部落" + (int)Math.ceil(Math.random() * 10000));
			item.setHeadImg(getRoundImg());
			item.setInfo("喜欢飞翔的我，去走遍天涯");
			list.add(item);
		}
		return list;
	}
	public static TalkDetailObject getTalkDetail(){
		// Returns one fixed talk numbered 1, with 20 comments and the praise and collection flags
		// set; only its images, share URL, head image and nickname suffix are random.
		TalkDetailObject item = new TalkDetailObject();
		item.setTalkId("id_" + 1);
		item.setContent("当地时间11月17日，德国《汽车周刊》报道，宝马否认中止与百度的合作，双方仍就地图服务和自动驾驶方面合作。\n" +
				"德国《经济周刊》当日早些时候报道，宝马和百度因“不可调和的意见分歧”而中止合作。\n" +
				"宝马销售营销董事Ian Robertson否认了相关报道，并表示宝马和百度已经合作11个月，计划的合作期限为三年。外国公司不能在中国经营独立的地图服务，因此宝马和百度的合作是双赢。");
		item.setTime("2012-12-23 12:32:45");
		item.setContentImgs(getRoundImgArray(1));
		item.setPraise(1);
		item.setPraiseNum(1);
		item.setCommentNum(20);
		item.setShareUrl(getRandomImg());
		item.setMark("宝马");
		item.setIsCollection(1);
		item.setUid("uid_" + 1);
		item.setNickName("卡车部落" + (int)Math.ceil(Math.random() * 10000));
		item.setHeadImg(getRoundImg());
		item.setInfo("喜欢飞翔的我，去走遍天涯");
		return item;
	}
	public static UserInfoObject getUserInfo(){
		UserInfoObject userInfoObject = new UserInfoObject();
		userInfoObject.setHeadImg("http://api.server.example/data/upload/20160824/57bd4e79c5700.jpg");
		userInfoObject.setInfo("喜欢飞翔的我，去走遍天涯");
		userInfoObject.setNickName("demo_user");
		userInfoObject.setSex("1");
		// Reads the live token from the application singleton, so this fails if the application
		// instance is not yet available.
		userInfoObject.setToken(DingbaApplication.getInstance().getToken());
		userInfoObject.setUid("user_id");
		return userInfoObject;
	}
	public static ArrayList<TalkComObject> getTalkComment(int pageSize,int pageNo){
		ArrayList<TalkComObject> list = new ArrayList<TalkComObject>();
		for(int i = 0; i < pageSize; i++){
			// Same page-based numbering as the other list generators; it only feeds the uid string
			// here.
			int value = (pageNo * pageSize) + i;
			TalkComObject item = new TalkComObject();
			item.setContent(getRandomTitle());
			item.setTime("2012-12-23 12:32:45");
			item.setUid("uid_" + value);
			item.setNickName("卡车部落" + (int)Math.ceil(Math.random() * 10000));
			item.setHeadImg(getRoundImg());
			list.add(item);
		}
		return list;
	}
	/**
	 * Always returns exactly five random images; the ids argument does not change the result.
	 */
	public static ArrayList<ImageItemObject> getRoundImgArray(int ids){
		ArrayList<ImageItemObject> data = new ArrayList<ImageItemObject>();
		for(int i = 0; i < 5; i++){
			ImageItemObject itemObject = new ImageItemObject();
			itemObject.setImg(getRandomImg());
			data.add(itemObject);
		}
		return data;
	}

	/**
	 * 获取圆的头像
	 */
	public static String getRoundImg(){
		String[] urls = new String[]{
				"http://img1.3lian.com/2015/w7/98/d/22.jpg",
				"http://hiphotos.baidu.com/sampleuser/pic/item/e8df7df89fac869eb68f316d.jpg",
				"http://image.tianjimedia.com/uploadImages/2012/236/E9KM62UC029C.jpg",
				"http://pic27.nipic.com/20130322/11777892_221624548120_2.jpg",
				"http://pic38.nipic.com/20140226/18071023_170318899000_2.jpg",
				"http://www.weichaimotor.com/File/Image/20150803145836526.jpg",
				"http://pic12.nipic.com/20110104/4864031_091226093194_2.jpg",
				"http://image.tianjimedia.com/uploadImages/2011/336/6O04977LPHL5.jpg",
				"http://img2.niutuku.com/desk/1207/1300/bizhi-1300-56570.jpg",
				"http://www.buycarcn.com/userfiles/image/20150917/1717454758fe3940403756.jpg"
		};
		// Flooring random() * length gives an index from 0 to length - 1, which always stays in
		// bounds. For example, 0.999 * 10 = 9.99 floors to 9.
		int index = (int)Math.floor(Math.random() * urls.length);
		return urls[index];
	}
	public static String[] getRandomImgList(){
		// Always four entries, each drawn independently, so repeats are possible.
		int length = 4;
		String[] list = new String[length];
		for(int i= 0; i < length; i++){
			list[i] = getRandomImg();
		}
		return list;
	}
	public static String getRandomImg(){
		String[] images = new String[]{
				"http://www.weichaimotor.com/File/Image/20150803145836526.jpg",
				"http://pic12.nipic.com/20110104/4864031_091226093194_2.jpg",
				"http://image.tianjimedia.com/uploadImages/2011/336/6O04977LPHL5.jpg",
				"http://img2.niutuku.com/desk/1207/1300/bizhi-1300-56570.jpg",
				"http://www.buycarcn.com/userfiles/image/20150917/1717454758fe3940403756.jpg"
		};
		// Same uniform pick as getRoundImg, over five URLs.
		int random = (int)Math.floor(Math.random() * images.length);
		return images[random];
	}
	public static JSONObject getCityString(){
		// Builds a response envelope with state, msg and data. openList and hotList are stored as
		// JSON text, not as JSONArray values, so a reader has to parse them a second time.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("state", 1);
			jsonObject.put("msg", "呵呵呵");
			JSONObject data = new JSONObject();
			data.put("openList", "[{\"cityCode\":\"213\",\"cityName\":\"济南\"},{\"cityCode\":\"214\",\"cityName\":\"东营\"},{\"cityCode\":\"215\",\"cityName\":\"青岛\"},{\"cityCode\":\"217\",\"cityName\":\"聊城\"},{\"cityCode\":\"218\",\"cityName\":\"菏泽\"},{\"cityCode\":\"219\",\"cityName\":\"烟台\"},{\"cityCode\":\"220\",\"cityName\":\"日照\"},{\"cityCode\":\"221\",\"cityName\":\"威海\"},{\"cityCode\":\"222\",\"cityName\":\"德州\"},{\"cityCode\":\"223\",\"cityName\":\"滨州\"},{\"cityCode\":\"224\",\"cityName\":\"成都\"},{\"cityCode\":\"225\",\"cityName\":\"大连\"},{\"cityCode\":\"226\",\"cityName\":\"左贡\"},{\"cityCode\":\"227\",\"cityName\":\"邦达\"},{\"cityCode\":\"229\",\"cityName\":\"然乌\"},{\"cityCode\":\"216\",\"cityName\":\"拉萨\"}]");
			data.put("hotList", "[{\"cityCode\":\"23\",\"cityName\":\"北京\"},{\"cityCode\":\"24\",\"cityName\":\"上海\"},{\"cityCode\":\"25\",\"cityName\":\"广州\"},{\"cityCode\":\"26\",\"cityName\":\"深圳\"}]");
			jsonObject.put("data", data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}
	public static ArrayList<SeatObject> getSeatList(int lines){
		ArrayList<SeatObject> list = new ArrayList<SeatObject>();
		for(int i = 0; i <= (lines * 4); i++){
			SeatObject item = new SeatObject();
			item.setSid(i + 1);
			item.setSell(false);
			list.add(item);
		}
		return list;
	}
	public static ArrayList<OrderListObject> getMyOrderList(int pageSize,int pageNo){
		ArrayList<OrderListObject> list = new ArrayList<OrderListObject>();
		for(int i = 0; i < pageSize; i++){
			// Same page-based numbering. count, number, orderId and price all hold that number as
			// text, and the type alternates 0 and 1.
			int value = (pageNo * pageSize) + i;
			OrderListObject item = new OrderListObject();
			item.setCount(value + "");
			item.setImg(getRoundImg());
			item.setNumber(value + "");
			item.setOrderId(value + "");
			item.setPrice(value + "");
			item.setTitle("标题" + value);
			item.setType(value%2);
			list.add(item);
		}
		return list;
	}
	public static String getRandomTitle(){
		String[] titles = new String[]{
				"2016款宝马X5高端越野 进口X5完美性能",
				"宝马终止与百度无人驾驶研发合作,牵手高德",
				"三国好司机会师宝马展 颁奖盛典见证年度先锋",
				"今广州车展新车多看点 国产沃尔沃竞争宝马7",
				"进口宝马X5跋山涉水 全能越野透底回馈",
				"宝马2系最高优惠5.04万 提现车需加装饰"
		};
		// Picks a title uniformly from the six in the array.
		int random = (int)Math.floor(Math.random() * titles.length);
		return titles[random];
	}
	public static ArrayList<MyPrizeObject> getMyPrizeList(int pageSize,int pageNo){
		ArrayList<MyPrizeObject> list = new ArrayList<MyPrizeObject>();
		for(int i = 0; i < pageSize; i++){
			int value = (pageNo * pageSize) + i;
			MyPrizeObject item = new MyPrizeObject();
			item.setId(value + "");
			item.setTitle("标题" + value);
			// The time string is a fixed prefix with the raw number appended, without zero
			// padding, so number 5 gives a single-digit suffix and numbers above 31 give suffixes
			// that are not valid days.
			item.setTime("2016-12-" + value);
			list.add(item);
		}
		return list;
	}
}
