package com.dallalio.live.entity.response;

import java.util.List;

/**
 * Millet.getFlowLogs, read from the whole body.
 */
public class MilletFlowLogInfo {
    private List<FlowLogInfo> data; // 按月份排好

    public List<FlowLogInfo> getData() {
        return data;
    }
}
