package com.caldedex.lib.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class GsonTools {
    private static final Gson gson = new Gson();

    public static <T> T changeGsonToBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    /**
     * The list is an ArrayList of real T, so callers may cast it.
     */
    public static <T> List<T> changeGsonToList(String json, Class<T> cls) {
        return gson.fromJson(json, TypeToken.getParameterized(ArrayList.class, cls).getType());
    }

    public static String createGsonString(Object object) {
        return gson.toJson(object);
    }
}
