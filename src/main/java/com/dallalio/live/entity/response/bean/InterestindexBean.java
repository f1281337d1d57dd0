package com.dallalio.live.entity.response.bean;

/**
 * Data of the getInterest reply. No field of it is read yet.
 */
public class InterestindexBean {
}
