package com.dallalio.live.entity.response;

/**
 * Common.getQcludSign: the signing key for file urls.
 */
public class QcludSign {
}
