/*
 * Fetches the start or arrival station list from the server, depending on the type given at
 * construction. It tags each city with the upper-case first letter of its pinyin name, sorts the
 * list by those letters and hands it to StationSelectActivity. On a state of 1 the data is parsed
 * into CityItemObjects, while any other state or a network error makes the activity show a
 * failure. stationList is the list that getDataByIndex and getContactArray read, and either the
 * server result or getCacheStation's stored copy replaces it.
 */
package com.caldedex.trucktribe.presenter.impl;

import android.os.Handler;

import com.caldedex.lib.base.Presenter;
import com.caldedex.lib.utils.CharacterParse;
import com.caldedex.lib.utils.CommonUtils;
import com.caldedex.lib.utils.GsonTools;
import com.caldedex.lib.utils.SharePrefUtil;
import com.caldedex.trucktribe.DingbaApplication;
import com.caldedex.trucktribe.entity.CityItemObject;
import com.caldedex.trucktribe.interfaces.HttpEntityInterface;
import com.caldedex.trucktribe.ui.activity.book.StationSelectActivity;
import com.caldedex.trucktribe.utils.HttpEntity;
import com.caldedex.trucktribe.utils.ShareKey;
import com.caldedex.trucktribe.utils.URLConstancts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ClassName: StationPresenterImpl.java</br>
 * Description:     站点逻辑处理</br>
 * 
 */
public class StationPresenterImpl implements Presenter {

    private StationSelectActivity activity;

    private CharacterParse characterParser;

    private PinyinCityComparator pinyinComparator;

    private ArrayList<CityItemObject> stationList = new ArrayList<CityItemObject>();

    private HttpEntity httpEntity = new HttpEntity();

    private Handler mHandler = new Handler();

    /** 0是起点站，1是终点站 */
    private int type =0;

    public StationPresenterImpl(StationSelectActivity view,int type) {
        this.activity = view;
        this.type = type;
        characterParser = CharacterParse.getInstance();
        pinyinComparator = new PinyinCityComparator();
    }

    @Override
    public void initialized() {
        reqStationList();
    }
    
    /**
     * 请求站点列表
     */
    private void reqStationList() {
        JSONObject reqData = new JSONObject();
        try {
            // A JSONException here is printed, and the request still goes out with whatever
            // reqData holds.
            reqData.put("token", DingbaApplication.getInstance().getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url;
        // Any type other than 0 picks the arrival list.
        if(type ==0){
            url = URLConstancts.START_STATION_LIST;
        }else{
            url = URLConstancts.ARRIVAL_STATION_LIST;
        }
         httpEntity.postNetwork(url, reqData,new HttpEntityInterface() {
            @Override
            public void onResponse(int state, String msg, String data, JSONObject response) {
               if(state ==1){
                   // This name refers to the outer field, so the parsed list replaces stationList
                   // at once. The cast needs changeGsonToList to return an ArrayList.
                   stationList = (ArrayList<CityItemObject>) GsonTools.changeGsonToList(data, CityItemObject.class);
                   // calculateSortLetters sorts in place and returns the same list, so this
                   // assignment keeps the same object.
                   StationPresenterImpl.this.stationList = calculateSortLetters(stationList);
                   activity.showContactsList(StationPresenterImpl.this.stationList);
               }else{
                   activity.showContactsFail();
               }
               
            }
            @Override
            public void onErrorResponse(HttpEntity.httpError type, String info) {
                activity.showContactsFail();
                
            }
        });
    }
    
   public ArrayList<CityItemObject> getCacheStation(){
       ArrayList<CityItemObject> stationList = null;
       // Reads stored JSON under ShareKey.STATION_INFO. When it is present, the field is replaced
       // with the parsed list, unsorted and with the sort letters as stored, and that list is
       // returned. Otherwise the method returns null and leaves the field unchanged.
       String stationJson = SharePrefUtil.getString(activity,ShareKey.STATION_INFO,"");
       if(!CommonUtils.isEmpty(stationJson)){
           this.stationList = (ArrayList<CityItemObject>) GsonTools.changeGsonToList(stationJson, CityItemObject.class);
           stationList = this.stationList;
       }
       return stationList;
   }

    /**
     * 根据索引位置获取数据
     *
     * @param position
     * @return
     */
    public CityItemObject getDataByIndex(int position) {
        // Returns null while the list is empty or when position is at or past its end.
        if (stationList.size() == 0 || position >= stationList.size()) {
            return null;
        }
        return stationList.get(position);
    }

    public ArrayList<CityItemObject> getContactArray() {
        return stationList;
    }

    /**
     * 首字母转换
     * @param list
     * @return
     */
    private ArrayList<CityItemObject> calculateSortLetters(ArrayList<CityItemObject> list) {
        // For example, a city whose pinyin starts with "b" gets "B", and one whose pinyin starts
        // with a digit gets "#".
        int lenght = list.size();
        for (int i = 0; i < lenght; i++) {
            CityItemObject city = list.get(i);
            String pinyin = characterParser.getSelling(city.getCityName());
            // The pinyin must not be empty, because substring(0, 1) throws on an empty string.
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                city.setSortLetters(sortString.toUpperCase());
            } else {
                city.setSortLetters("#");
            }
        }

        // 根据a-z进行排序源数据
        Collections.sort(list, pinyinComparator);
        return list;
    }

    /**
     * 根据拼音进行排序
     */
    class PinyinCityComparator implements Comparator<CityItemObject> {
        /**
         * "#" sorts after the letters and "@" before them. For example, "#" against "A" gives 1.
         * Other letters compare alphabetically, and equal letters give 0.
         */
        public int compare(CityItemObject o1, CityItemObject o2) {
            // Both entries need sort letters set; calculateSortLetters sets them before it sorts.
            if (o1.getSortLetters().equals(o2.getSortLetters())) {
                return 0;
            } else if (o1.getSortLetters().equals("@") || o2.getSortLetters().equals("#")) {
                return -1;
            } else if (o1.getSortLetters().equals("#") || o2.getSortLetters().equals("@")) {
                return 1;
            } else {
                return o1.getSortLetters().compareTo(o2.getSortLetters());
            }
        }
    }

    @Override
    public void onDestory() {

    }

}
