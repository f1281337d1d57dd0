/*
 * Carries the app's start-up settings in one object: an access token, the latest package, H5 page
 * addresses, naming and unit labels, hot search words, the refresh text, live and video tabs, the
 * start-up ad, the default phone code and a few switches. Nested static classes group related
 * settings, and no field in the file has a setter, so everything stays as parsed. An absent key
 * leaves a null reference, or 0 for an int field, so readers guard each nested bean before reading
 * through it.
 */
package com.dallalio.live.entity.response;

import java.util.List;

/**
 * Payload of Common.appInit. SplashActivity stores its settings in AppConfig and SPUtils; the whole
 * response is also cached as "initApp" for offline starts.
 */
public class InitAppResponse {
    /**
     * Kept as parsed; nothing here checks that it is present or non-empty.
     */
    private String access_token;
    private String last_package;
    /**
     * Null when the reply has no h5_urls object, so check it before calling any page getter.
     */
    private H5UrlsBean h5_urls;
    private AppBaseInfoBean app_base_info;
    /**
     * An int, so a missing key reads as 0, which cannot be told apart from a real 0.
     */
    private int charge_rec_duration;
    private String water_marker;
    /**
     * Null, not empty, when the key is missing; the getter returns the list itself, so changes to
     * it change this response.
     */
    private List<String> hot_keywords; // 热搜词
    private String refresh_text; // 下拉刷新文案
    private List<LiveNavBean> live_nav;
    /**
     * Reuses FilmChannelResponse, whose setters are the one way to change a channel after parsing.
     */
    private List<FilmChannelResponse> tab_dict; // 短视频频道
    private AppStartBean app_start;
    private PhoneCodeBean phone_code; // 默认手机区号
    /**
     * Kept as text, not a boolean, so compare its string value.
     */
    private String enable_video_reward;
    private String license;

    public String getAccess_token() {
        return access_token;
    }

    public String getLast_package() {
        return last_package;
    }

    public H5UrlsBean getH5_urls() {
        return h5_urls;
    }

    public AppBaseInfoBean getApp_base_info() {
        return app_base_info;
    }

    public int getCharge_rec_duration() {
        return charge_rec_duration;
    }

    public String getWater_marker() {
        return water_marker;
    }

    public List<String> getHot_keywords() {
        return hot_keywords;
    }

    public String getRefresh_text() {
        return refresh_text;
    }

    public List<LiveNavBean> getLive_nav() {
        return live_nav;
    }

    public List<FilmChannelResponse> getTab_dict() {
        return tab_dict;
    }

    public AppStartBean getApp_start() {
        return app_start;
    }

    public PhoneCodeBean getPhone_code() {
        return phone_code;
    }

    public String getEnable_video_reward() {
        return enable_video_reward;
    }

    public String getLicense() {
        return license;
    }

    /**
     * Addresses of the H5 pages.
     */
    public static class H5UrlsBean {
        /**
         * Sixteen page addresses, one per field; each is null when the reply leaves it out.
         */
        private String about;
        private String help;
        private String level;
        private String creative;
        private String pub_rule;
        private String reg_protocol;
        private String privacy_protocol;
        private String rec_protocol;
        private String pk_explain;
        private String pk_record;
        private String millet_desc;
        private String task_setting;
        private String charm_desc;
        private String task_center;
        private String flow_desc;
        private String guard_desc;

        public String getAbout() {
            return about;
        }

        public String getHelp() {
            return help;
        }

        public String getLevel() {
            return level;
        }

        public String getCreative() {
            return creative;
        }

        public String getPub_rule() {
            return pub_rule;
        }

        public String getReg_protocol() {
            return reg_protocol;
        }

        public String getPrivacy_protocol() {
            return privacy_protocol;
        }

        public String getRec_protocol() {
            return rec_protocol;
        }

        public String getPk_explain() {
            return pk_explain;
        }

        public String getPk_record() {
            return pk_record;
        }

        public String getMillet_desc() {
            return millet_desc;
        }

        public String getTask_setting() {
            return task_setting;
        }

        public String getCharm_desc() {
            return charm_desc;
        }

        public String getTask_center() {
            return task_center;
        }

        public String getFlow_desc() {
            return flow_desc;
        }

        public String getGuard_desc() {
            return guard_desc;
        }
    }

    /**
     * Five display strings for the contact number, app names and currency units, all as sent.
     */
    public static class AppBaseInfoBean {
        private String contact_tel;
        private String app_prefix_name;
        private String app_account_name;
        private String app_recharge_unit;
        private String app_balance_unit;

        public String getContact_tel() {
            return contact_tel;
        }

        public String getApp_prefix_name() {
            return app_prefix_name;
        }

        public String getApp_account_name() {
            return app_account_name;
        }

        public String getApp_recharge_unit() {
            return app_recharge_unit;
        }

        public String getApp_balance_unit() {
            return app_balance_unit;
        }
    }

    public static class LiveNavBean {
        /**
         * An int, so a missing id reads as 0.
         */
        private int id;
        private String name; // 标签名
        private String type; // "pk" PK 中, "newest" 最新, 其余按 id 分类

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * The start-up ad: its entries and the countdown before the app moves on.
     */
    public static class AppStartBean {
        private List<ContentsBean> contents;
        /**
         * Null when absent, so check getConfig() before getCountdown(); a config without countdown
         * reads as 0, that is a 0-second wait.
         */
        private ConfigBean config;

        public List<ContentsBean> getContents() {
            // Returns the list as stored, null if the reply had none.
            return contents;
        }

        public ConfigBean getConfig() {
            return config;
        }

        public static class ContentsBean {
            private String url; // 点击跳转地址
            private String video; // 视频地址，为空时显示图片
            /**
             * The picture address sits one level further down, in image.common, so both image and
             * common must be checked.
             */
            private ContentImageBean image;

            public String getUrl() {
                return url;
            }

            public String getVideo() {
                return video;
            }

            public ContentImageBean getImage() {
                return image;
            }

            public static class ContentImageBean {
                private String common;

                public String getCommon() {
                    return common;
                }
            }
        }

        public static class ConfigBean {
            private int countdown; // 秒

            public int getCountdown() {
                return countdown;
            }
        }
    }

    /**
     * A name and a code like CountryListResponse, except that the name field here is called area;
     * both are text.
     */
    public static class PhoneCodeBean {
        private String area;
        private String code; // 区号，如 "86"

        public String getArea() {
            return area;
        }

        public String getCode() {
            return code;
        }
    }
}
