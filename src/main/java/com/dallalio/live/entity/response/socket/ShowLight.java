package com.dallalio.live.entity.response.socket;

/**
 * Frame "showLighting": icon names the light drawable to float up.
 */
public class ShowLight extends BaseSocket<ShowLight.DataBean> {
    public static class DataBean {
        private String icon;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
