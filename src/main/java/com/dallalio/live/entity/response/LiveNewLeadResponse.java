/*
 * Holds one guide article: title, subtitle, an optional cover and an optional jump address, all
 * strings set only by parsing.
 */
package com.dallalio.live.entity.response;

/**
 * One entry of Article.getArticleList.
 */
public class LiveNewLeadResponse {
    private String title;
    private String subtitle;
    private String image; // 封面，可为空
    private String jump; // 文章地址（JsToJumpUtil），可为空

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getImage() {
        return image;
    }

    public String getJump() {
        return jump;
    }
}
