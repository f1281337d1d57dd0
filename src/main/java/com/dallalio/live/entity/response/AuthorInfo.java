package com.dallalio.live.entity.response;

/**
 * Payload of Personal.getHomeInfo (作者主页信息); AuthorChangeUIEvent and PopReportViewEvent carry it.
 */
public class AuthorInfo {
}
