package com.dallalio.live.entity.response;

/**
 * One entry of Article.getArticleList.
 */
public class LiveNewLeadResponse {
}
