package com.dallalio.live.entity.response;

/**
 * A report reason (Feedback.reportList). The list is also cached as JSON under "reportlistfilm".
 */
public class ReportList {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
