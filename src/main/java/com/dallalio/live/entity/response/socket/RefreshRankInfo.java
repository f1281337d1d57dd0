package com.dallalio.live.entity.response.socket;

/**
 * Frame "refreshAnchorRank": the anchor's monthly rank and the gap to the next place.
 */
public class RefreshRankInfo extends BaseSocket<RefreshRankInfo.DataBean> {
    public static class DataBean {
        private String rank;
        private String diff;

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public String getDiff() {
            return diff;
        }

        public void setDiff(String diff) {
            this.diff = diff;
        }
    }
}
