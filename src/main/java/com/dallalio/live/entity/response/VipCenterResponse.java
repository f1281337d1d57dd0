package com.dallalio.live.entity.response;

import java.util.List;

/**
 * Vip.index: the user's VIP state, the VIP plans and the menu rows of the VIP center.
 */
public class VipCenterResponse {
    private UserBean user;
    private List<VipsBean> vips;
    private List<MenusBean> menus;

    public UserBean getUser() {
        return user;
    }

    public List<VipsBean> getVips() {
        return vips;
    }

    public List<MenusBean> getMenus() {
        return menus;
    }

    /**
     * vip_status "1" means VIP is active until vip_expire_str.
     */
    public static class UserBean {
        private String avatar;
        private String nickname;
        private String vip_status;
        private String vip_expire_str;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getVip_status() {
            return vip_status;
        }

        public String getVip_expire_str() {
            return vip_expire_str;
        }
    }

    /**
     * A VIP plan; id is what Vip.buy takes.
     */
    public static class VipsBean {
        private String id;
        private String name; // 套餐名，如"1个月"
        private String price; // 价格（钻石）

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getId() {
            return id;
        }
    }

    /**
     * A menu row; url is the deep link it opens.
     */
    public static class MenusBean {
        private String icon;
        private String name;
        private String url;

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
