package com.dallalio.live.entity.response;

/**
 * Props.useProps reply.
 */
public class MyHonorableResponse {
    private String is_use; // 1 使用中，0 已取消

    public String getIs_use() {
        return is_use;
    }
}
