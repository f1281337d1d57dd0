package com.dallalio.live.entity.response;

/**
 * Reply of Millet.getAccountList (api v2), read whole, not wrapped in BaseResponse.
 */
public class AccountListBean {
}
