package com.dallalio.live.entity.response;

/**
 * One entry of Common.getPhoneCodes (手机区号).
 */
public class CountryListResponse {
}
