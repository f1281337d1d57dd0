/*
 * Describes one owned car: id, name, icon, expiry date and whether it is in use.
 */
package com.dallalio.live.entity.response;

/**
 * A car the user owns (Props.getUserProps).
 */
public class MyHonorableCarResponse {
    private String id;
    private String name;
    private String icon;
    private String expire; // 到期日
    /**
     * Text, not int, so test it against "1", not 1.
     */
    private String is_use; // 1 使用中

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getExpire() {
        return expire;
    }

    public String getIs_use() {
        return is_use;
    }
}
