package com.dallalio.live.entity.response;

import java.util.List;

/**
 * Reply of Gift.getGiftResources, read whole, not wrapped in BaseResponse.
 * Each entry is a downloadable gift animation file.
 */
public class GiftResourcesBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id; // 礼物 id
        private String file; // 资源下载地址
        private String size;

        public String getId() {
            return id;
        }

        public String getFile() {
            return file;
        }

        public String getSize() {
            return size;
        }
    }
}
