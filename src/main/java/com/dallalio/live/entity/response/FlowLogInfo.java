package com.dallalio.live.entity.response;

/**
 * One settlement record. Every row also carries the totals of its month, which the sticky header shows.
 */
public class FlowLogInfo {
    private String month;
    private String total_rmb;
    private String total_millet;
    private String account_type; // "0" 支付宝, 其他为微信
    private String card_name;
    private String account;
    private String status; // "success", "wait" 或其他
    private String status_str;
    private String create_time_str;
    private String rmb;

    public String getMonth() {
        return month;
    }

    public String getTotal_rmb() {
        return total_rmb;
    }

    public String getTotal_millet() {
        return total_millet;
    }

    public String getAccount_type() {
        return account_type;
    }

    public String getCard_name() {
        return card_name;
    }

    public String getAccount() {
        return account;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus_str() {
        return status_str;
    }

    public String getCreate_time_str() {
        return create_time_str;
    }

    public String getRmb() {
        return rmb;
    }
}
