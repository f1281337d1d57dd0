package com.dallalio.live.entity.response.bean;

/**
 * Data of the getUserDynamic reply. No field of it is read yet.
 */
public class UserDynamicBean {
}
