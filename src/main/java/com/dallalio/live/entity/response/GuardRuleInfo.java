package com.dallalio.live.entity.response;

import java.util.List;

/**
 * Reply of Guard.getGuardRule, read whole, not wrapped in BaseResponse: one entry per guard tier.
 */
public class GuardRuleInfo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String describe;
        private String bean; // 价格
        private String is_recommend; // "1" 显示推荐
        private String guard_status; // "0" 开通, "1" 续费, "2" 升级, "3" 降级
        private List<PrivilegesBean> privileges;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDescribe() {
            return describe;
        }

        public String getBean() {
            return bean;
        }

        public String getIs_recommend() {
            return is_recommend;
        }

        public String getGuard_status() {
            return guard_status;
        }

        public List<PrivilegesBean> getPrivileges() {
            return privileges;
        }

        /**
         * One privilege of a tier: icon, name and a short description.
         */
        public static class PrivilegesBean {
            private String icon;
            private String name;
            private String desc;

            public String getIcon() {
                return icon;
            }

            public String getName() {
                return name;
            }

            public String getDesc() {
                return desc;
            }
        }
    }
}
