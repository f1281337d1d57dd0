/*
 * Typed payload for the balance frame; the balance arrives as a string in cuckoo and is not
 * converted to a number here.
 */
package com.dallalio.live.entity.response.socket;

/**
 * Frame "cuckooInfo": the viewer's new balance.
 */
public class CuckooInfo extends BaseSocket<CuckooInfo.DataBean> {
    public static class DataBean {
        private String cuckoo;

        public String getCuckoo() {
            return cuckoo;
        }

        public void setCuckoo(String cuckoo) {
            this.cuckoo = cuckoo;
        }
    }
}
