package com.dallalio.live.entity.response;

/**
 * One entry of Common.getPhoneCodes (手机区号).
 */
public class CountryListResponse {
    private String name; // 国家或地区
    private String code; // 区号，如 86

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
