package com.dallalio.live.entity.response.socket;

/**
 * Frame "switchMode": the room changed mode. code is a string, "0" meaning success. data.type is
 * the new room type and type_val its parameter (e.g. the level needed for type "5").
 */
public class SwitchMode extends BaseSocket<SwitchMode.DataBean> {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {
        private String type;
        private String type_val;
        private String content;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getType_val() {
            return type_val;
        }

        public void setType_val(String type_val) {
            this.type_val = type_val;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
