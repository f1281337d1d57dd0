/*
 * Wraps one shared Gson for turning objects into JSON text and back, for decoding a JSON array
 * element by element into a typed list, and for checking a cached response body for a zero code.
 * The holder class creates the single instance the first time getInsatance is called.
 */
package com.dallalio.live.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson 的常用转换
 */
public class GsonUtils {

    /**
     * Every conversion goes through this one Gson, reached through the singleton.
     */
    private final Gson mGson = new Gson();

    private GsonUtils() {
    }

    private static class SingletonHolder {
        private static final GsonUtils instance = new GsonUtils();
    }

    public static GsonUtils getInsatance() {
        return SingletonHolder.instance;
    }

    /**
     * 对象转 json 字符串
     */
    public String beanToJson(Object object) {
        return mGson.toJson(object);
    }

    /**
     * json 字符串转对象
     */
    public <T> T jsonTobean(String json, Class<T> cls) {
        return mGson.fromJson(json, cls);
    }

    /**
     * json 数组转列表；空字符串得到空列表
     */
    public <T> List<T> jsonToList(String json, Class<T> cls) {
        List<T> list = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        // Each element is decoded on its own with cls, so the list holds cls instances. Input that
        // parses but is not an array makes getAsJsonArray throw.
        for (JsonElement element : new JsonParser().parse(json).getAsJsonArray()) {
            list.add(mGson.fromJson(element, cls));
        }
        return list;
    }

    /**
     * 缓存的整段返回 json 是否成功：是 json 对象且 code 为 0。
     * code 不为 0 时提示返回的 msg
     */
    public boolean checkIsObjSuccess(String json, Context context) {
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        try {
            JSONObject object = new JSONObject(json);
            // A missing or non-numeric code falls back to -1 and so counts as failure. For
            // example, {"msg":"x"} returns false and shows x.
            if (object.optInt("code", -1) == 0) {
                return true;
            }
            String msg = object.optString("msg");
            if (context != null && !TextUtils.isEmpty(msg)) {
                Toasty.info(context, msg).show();
            }
            return false;
        } catch (JSONException e) {
            return false;
        }
    }
}
