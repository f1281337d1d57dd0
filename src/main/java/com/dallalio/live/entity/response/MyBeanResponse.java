package com.dallalio.live.entity.response;

import java.util.List;

/**
 * Recharge.index: the balance and the recharge packages.
 */
public class MyBeanResponse {
    private String bean;
    private String fre_bean;
    private List<ListBean> list;

    public String getBean() {
        return bean;
    }

    public String getFre_bean() {
        return fre_bean;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One recharge package. seleted is set on the client for the highlighted row.
     */
    public static class ListBean {
        private String id;
        private String bean_num;
        private String price;
        private boolean seleted;

        public String getId() {
            return id;
        }

        public String getBean_num() {
            return bean_num;
        }

        public String getPrice() {
            return price;
        }

        public boolean isSeleted() {
            return seleted;
        }

        public void setSeleted(boolean seleted) {
            this.seleted = seleted;
        }
    }
}
