package com.dallalio.live.entity.response;

/**
 * Millet.getBindAccount: the bound withdraw account.
 */
public class WitchdrawCashResponse {
}
