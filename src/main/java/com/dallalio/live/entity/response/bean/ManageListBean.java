package com.dallalio.live.entity.response.bean;

/**
 * Data of the manageList reply. No field of it is read yet.
 */
public class ManageListBean {
}
