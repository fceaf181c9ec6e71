/*
 * Builds image URLs and query suffixes for thumbnails. Because isTrue is true and nothing here
 * changes it, every String getter returns its argument unchanged; the other branch would append
 * DIVISION and a fixed name. The int-based methods build imageView2 query strings whose sizes come
 * from a screen width, and some return a bare suffix while others return the whole URL.
 */
package com.caldedex.trucktribe.utils;

public class ImageParameterUtil {
    private static boolean isTrue = true;
    /**
     * Used only in the branches taken when isTrue is false, e.g. getSign("a") would then give
     * "a-andSign".
     */
    public static final String DIVISION = "-";

    //启动图
    public static String getLaunch(String imgLaunch) {
        return isTrue ? imgLaunch : imgLaunch + DIVISION + "andLaunch";
    }

    //首页顶部banner广告图
    public static String getBannerImg(String bannerImg) {
        return isTrue ? bannerImg : bannerImg + DIVISION + "andBannerImg";
    }

    //标签图
    public static String getSign(String sign) {
        return isTrue ? sign : sign + DIVISION + "andSign";
    }

    //茶叶分类 标签
    public static String getTeaTab(String imgTab) {
        return isTrue ? imgTab : imgTab + DIVISION + "andTeaTab";
    }

    //圈子中心头图
    public static String getSpeakHeadImg(String headImg) {
        return isTrue ? headImg : headImg + DIVISION + "andSpeakHeadImg";
    }

    //圈子列表配图
    public static String getSpeak(String img) {
        return isTrue ? img : img + DIVISION + "andSpeak";
    }

    //房子详情图
    public static String getHouseDetailImg(String img) {
        return isTrue ? img : img + DIVISION + "andHouseDetailImg";
    }

    //发现图
    public static String getFindImg(String img) {
        return isTrue ? img : img + DIVISION + "andFindImg";
    }

    //个人头像图片
    public static String getPersonalHeadImg(String img) {
        return isTrue ? img : img + DIVISION + "andPersonalHeadImg";
    }

    //编辑资料头像图片
    public static String getCompileHeadImg(String img) {
        return isTrue ? img : img + DIVISION + "andCompileHeadImg";
    }

    //收藏图
    public static String getCollect(String img) {
        return isTrue ? img : img + DIVISION + "andCollect";
    }

    //圈子中的茶品消息
    public static String getCollectTeaMsg(String img) {
        return isTrue ? img : img + DIVISION + "andCollectTeaMsg";
    }

    public static int getWidth() {
        return 0;
    }

    //根据屏幕宽度返回合适的头像尺寸和保持长宽一致的缩略图  如果后期有其它参数加修改此处
    public static String getHeadImg(int width) {

        // Returns only the suffix for appending to an image URL. Example: width 300 gives
        // "?imageView2/1/w/300".
        return "?imageView2/1/w/" + width;
    }

    //根据屏幕宽度返回话题图片的缩略图参数（宽度取一半）
    public static String getTalkImage(int width) {

        // Integer division halves the width and drops any remainder: 721 gives
        // "?imageView2/3/w/360".
        return "?imageView2/3/w/" + width / 2;
    }

    //话题详情顶部大图
    public static String getTeaDetailTop(String img, int screenWidth, int height) {

        // Unlike getHeadImg and getTalkImage, this returns the full URL with both width and height
        // appended.
        return img + "?imageView2/2/w/" + screenWidth + "/h/" + height;
    }

    //话题详情评论小图
    public static String getTeaDetailComment(String img, int screenWidth) {
        // Both sides are a sixth of the screen width, rounded down: 1080 gives
        // "img?imageView2/2/w/180/h/180".
        return img + "?imageView2/2/w/" + (screenWidth / 6) + "/h/" + (screenWidth / 6);
    }
}
