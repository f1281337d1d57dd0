/*
 * Builds the request parameter maps that subclasses send to the server: a fresh set of common
 * device, app and login values, to which callers can add their own entries.
 */
package com.star.baselibrary.net.api;

import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.MetaDataUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.star.baselibrary.util.NetUtils;

import java.util.HashMap;
import java.util.Map;

public class BaseApiService {
    protected Map<String, Object> getPublicParams() {
        // A missing token is stored as an empty string, so the access_token key is always present
        // in the map.
        String accessToken = SPUtils.getInstance().getString("access_token", "");
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", accessToken); //access_token值
        map.put("device_brand", DeviceUtils.getManufacturer() + "." + DeviceUtils.getModel()); //手机品牌型号
        map.put("v", "android_" + AppUtils.getAppVersionCode()); //app 版本号
        map.put("meid", DeviceUtils.getUniqueDeviceId());
        map.put("network_status", NetUtils.getAPNType(Utils.getApp()));
        map.put("os", "android_" + DeviceUtils.getSDKVersionName());
        // Falls back to "common" when the channel meta-data value is null or empty.
        map.put("channel", TextUtils.isEmpty(MetaDataUtils.getMetaDataInApp("UMENG_CHANNEL")) ? "common" : MetaDataUtils.getMetaDataInApp("UMENG_CHANNEL"));
        return map;
    }

    /**
     * Adds the pair only when value is non-empty, and returns the same map it was given so calls
     * can be chained.
     */
    protected Map<String, Object> putParams(Map<String, Object> map, String key, String value) {
        if (!StringUtils.isEmpty(value)) {
            map.put(key, value);
        }
        return map;
    }

    protected Map<String, Object> putParams(Map<String, Object> map) {
        Map<String, Object> baseMap = getPublicParams();
        if (map != null) {
            // Merged after the common values, so a caller key such as v replaces the shared one; a
            // null map yields only the common set.
            baseMap.putAll(map);
        }
        return baseMap;
    }
}
