package com.dallalio.live.entity.response;

/**
 * One entry of Millet.logs (米豆明细).
 */
public class BeanCommentResponse {
}
