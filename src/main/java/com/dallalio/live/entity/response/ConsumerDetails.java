/*
 * Holds one page of spending records, each with the item title, the amount spent and the time, all
 * kept as strings exactly as sent.
 */
package com.dallalio.live.entity.response;

import java.util.List;

/**
 * Reply of Millet.consumerDetails, read whole, not wrapped in BaseResponse.
 */
public class ConsumerDetails {
    /**
     * Null when the reply has no data key.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title; // 消费项目
        private String bean; // 花费
        private String create_time;

        public String getTitle() {
            return title;
        }

        public String getBean() {
            return bean;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
