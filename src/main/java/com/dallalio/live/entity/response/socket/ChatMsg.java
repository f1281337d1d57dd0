/*
 * Carries a chat or danmaku frame and lets it cross Bundle or process boundaries through
 * Parcelable. Three nested layers, ChatMsg, DataBean and UserInfoBean, each write their own fields
 * and rebuild themselves through their own CREATOR, so a ChatMsg parcel contains the DataBean
 * parcel, which in turn contains the UserInfoBean parcel. Each layer reads its fields back in
 * exactly the order it wrote them, and that order is the only schema the parcel has.
 */
package com.dallalio.live.entity.response.socket;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Frame "chatMsg": a chat line (type "1") or a danmaku (type "2"). Parcelable because the room's
 * backlog of chat lines travels inside EnterRoomBean. level, vip_status, control_status,
 * guard_status and medal are numbers sent as strings.
 */
public class ChatMsg implements Parcelable {
    /**
     * ChatMsg does not extend BaseSocket, so data is typed directly; its name still matches the
     * frame's data key.
     */
    private DataBean data;

    /**
     * CREATOR uses this constructor; DataBean's class loader is passed so readParcelable can find
     * the nested class while unparcelling.
     */
    protected ChatMsg(Parcel in) {
        data = in.readParcelable(DataBean.class.getClassLoader());
    }

    /**
     * Android looks up a public static field named exactly CREATOR to rebuild the object; newArray
     * only allocates an array of nulls of the requested size.
     */
    public static final Creator<ChatMsg> CREATOR = new Creator<ChatMsg>() {
        @Override
        public ChatMsg createFromParcel(Parcel in) {
            return new ChatMsg(in);
        }

        @Override
        public ChatMsg[] newArray(int size) {
            return new ChatMsg[size];
        }
    };

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable writes the class name before the fields; a null data is written as a
        // null marker, which readParcelable turns back into null.
        dest.writeParcelable(data, flags);
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * DataBean is parcelled as type, content, then user_info; changing that order in writeToParcel
     * without changing the constructor would move each value into the wrong field.
     */
    public static class DataBean implements Parcelable {
        private String type;
        private String content;
        private UserInfoBean user_info;

        /**
         * Reads in write order: two strings, then the nested UserInfoBean through its own CREATOR.
         */
        protected DataBean(Parcel in) {
            type = in.readString();
            content = in.readString();
            user_info = in.readParcelable(UserInfoBean.class.getClassLoader());
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeString accepts null, so an absent type or content round-trips as null.
            dest.writeString(type);
            dest.writeString(content);
            dest.writeParcelable(user_info, flags);
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfoBean user_info) {
            this.user_info = user_info;
        }

        /**
         * Parcelled as eight strings in fixed order, user_id through medal; a new field must go at
         * the same position in both the constructor and writeToParcel. For example, if medal were
         * written before avatar but read after it, avatar "a.png" and medal "3" would come back as
         * avatar "3" and medal "a.png".
         */
        public static class UserInfoBean implements Parcelable {
            private String user_id;
            private String nice_name;
            private String level;
            private String vip_status;
            private String control_status;
            private String guard_status;
            private String avatar;
            private String medal;

            /**
             * Mirror of writeToParcel below, one readString per field in the same order.
             */
            protected UserInfoBean(Parcel in) {
                user_id = in.readString();
                nice_name = in.readString();
                level = in.readString();
                vip_status = in.readString();
                control_status = in.readString();
                guard_status = in.readString();
                avatar = in.readString();
                medal = in.readString();
            }

            public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
                @Override
                public UserInfoBean createFromParcel(Parcel in) {
                    return new UserInfoBean(in);
                }

                @Override
                public UserInfoBean[] newArray(int size) {
                    return new UserInfoBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(user_id);
                dest.writeString(nice_name);
                dest.writeString(level);
                dest.writeString(vip_status);
                dest.writeString(control_status);
                dest.writeString(guard_status);
                dest.writeString(avatar);
                dest.writeString(medal);
            }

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

            public String getVip_status() {
                return vip_status;
            }

            public void setVip_status(String vip_status) {
                this.vip_status = vip_status;
            }

            public String getControl_status() {
                return control_status;
            }

            public void setControl_status(String control_status) {
                this.control_status = control_status;
            }

            public String getGuard_status() {
                return guard_status;
            }

            public void setGuard_status(String guard_status) {
                this.guard_status = guard_status;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getMedal() {
                return medal;
            }

            public void setMedal(String medal) {
                this.medal = medal;
            }
        }
    }
}
