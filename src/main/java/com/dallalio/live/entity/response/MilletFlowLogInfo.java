package com.dallalio.live.entity.response;

/**
 * Millet.getFlowLogs, read from the whole body.
 */
public class MilletFlowLogInfo {
}
