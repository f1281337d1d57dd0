/*
 * Typed payload for the gift-play frame, nesting who sent the gift, what the gift is and how long
 * it shows. DataBean holds anchor_income plus UserInfoBean and GiftInfoBean, and GiftInfoBean in
 * turn holds ShowParamsBean. The display duration is therefore reached as
 * getGift_info().getShow_params().getDuration(), and each step returns null when the frame omits
 * that object. All values are stored as sent; no field is derived or checked here.
 */
package com.dallalio.live.entity.response.socket;

/**
 * Frame "showGift": plays a gift. Here vip_status is a number, unlike the other frames.
 * gift_info.type "0" is a luxury gift.
 */
public class ShowGift extends BaseSocket<ShowGift.DataBean> {
    public static class DataBean {
        /**
         * anchor_income stays a string, so any arithmetic on it needs parsing first.
         */
        private String anchor_income;
        private UserInfoBean user_info;
        private GiftInfoBean gift_info;

        public String getAnchor_income() {
            return anchor_income;
        }

        public void setAnchor_income(String anchor_income) {
            this.anchor_income = anchor_income;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfoBean user_info) {
            this.user_info = user_info;
        }

        public GiftInfoBean getGift_info() {
            return gift_info;
        }

        public void setGift_info(GiftInfoBean gift_info) {
            this.gift_info = gift_info;
        }

        public static class UserInfoBean {
            private String user_id;
            private String nice_name;
            private String level;
            /**
             * Because vip_status is an int here, Gson rejects the whole frame with a
             * JsonSyntaxException if it arrives as a non-numeric string. A numeric string such as
             * "2" is still accepted and read as 2, and a missing key leaves 0.
             */
            private int vip_status;
            private String avatar;

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getNice_name() {
                return nice_name;
            }

            public void setNice_name(String nice_name) {
                this.nice_name = nice_name;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public int getVip_status() {
                return vip_status;
            }

            public void setVip_status(int vip_status) {
                this.vip_status = vip_status;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }

        public static class GiftInfoBean {
            private String id;
            private String name;
            private String icon;
            /**
             * type is a string, so the luxury check is a string match on "0"; an absent type is
             * null, not "0".
             */
            private String type;
            /**
             * audio_url and icon are stored only as addresses; nothing in this class fetches them.
             */
            private String audio_url;
            private ShowParamsBean show_params;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getAudio_url() {
                return audio_url;
            }

            public void setAudio_url(String audio_url) {
                this.audio_url = audio_url;
            }

            public ShowParamsBean getShow_params() {
                return show_params;
            }

            public void setShow_params(ShowParamsBean show_params) {
                this.show_params = show_params;
            }

            public static class ShowParamsBean {
                /**
                 * duration is a string; turning it into a delay needs parsing, and this frame does
                 * not state its unit.
                 */
                private String duration;

                public String getDuration() {
                    return duration;
                }

                public void setDuration(String duration) {
                    this.duration = duration;
                }
            }
        }
    }
}
