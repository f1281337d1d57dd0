/*
 * Earnings summary holding lifetime, balance and frozen totals, a rate, and per-source breakdowns
 * for all time and for today.
 */
package com.dallalio.live.entity.response;

/**
 * Payload of Millet.index (米粒收益首页).
 */
public class BeanIncomeResponse {
    private String his_millet; // 累计收益
    private String millet; // 收益余额
    private String fre_millet; // 冻结收益
    private String rate;
    /**
     * millet_details and today_details have the same fields: film, live and other earnings.
     */
    private MilletDetailsBean millet_details;
    private TodayDetailsBean today_details;

    public String getHis_millet() {
        return his_millet;
    }

    public String getMillet() {
        return millet;
    }

    public String getFre_millet() {
        return fre_millet;
    }

    public String getRate() {
        return rate;
    }

    public MilletDetailsBean getMillet_details() {
        return millet_details;
    }

    public TodayDetailsBean getToday_details() {
        return today_details;
    }

    public static class MilletDetailsBean {
        private int film;
        /**
         * live is a String while film and other are ints, so live must be parsed before the three
         * can be summed.
         */
        private String live;
        private int other;

        public int getFilm() {
            return film;
        }

        public String getLive() {
            return live;
        }

        public int getOther() {
            return other;
        }
    }

    /**
     * Same fields as MilletDetailsBean but a separate class, so code cannot use one in place of
     * the other.
     */
    public static class TodayDetailsBean {
        private int film;
        private String live;
        private int other;

        public int getFilm() {
            return film;
        }

        public String getLive() {
            return live;
        }

        public int getOther() {
            return other;
        }
    }
}
