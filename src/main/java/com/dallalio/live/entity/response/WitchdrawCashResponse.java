/*
 * Read-only account binding with a type code, an account string and the holder name, all strings
 * that read null when the reply leaves them out.
 */
package com.dallalio.live.entity.response;

/**
 * Millet.getBindAccount: the bound withdraw account.
 */
public class WitchdrawCashResponse {
    private String account_type; // "0" 支付宝
    private String account;
    private String card_name; // 姓名

    public String getAccount_type() {
        return account_type;
    }

    public String getAccount() {
        return account;
    }

    public String getCard_name() {
        return card_name;
    }
}
