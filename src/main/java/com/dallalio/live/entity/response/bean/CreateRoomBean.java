/*
 * Holds the createRoom reply as a tree of plain fields and carries it across an Android Parcel.
 * The top object writes its anchor, room and activity children with writeParcelable and its
 * pk_conf entries with writeTypedList. Each child then writes its own strings, doubles or nested
 * beans, and each protected Parcel constructor reads the same values back in the same sequence.
 * Getters and setters only store and hand out references. The beans keep no state beyond their
 * fields and need no call order except that reads match writes.
 */
package com.dallalio.live.entity.response.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * Data of the createRoom reply, passed to StartLiveActivity as the "createRoom" parcel. Every
 * nested class is Parcelable; fields are read back in the order they are written.
 */
public class CreateRoomBean implements Parcelable {
    /**
     * Stays null unless set through setAnchor or read from a parcel. The only constructor takes a
     * Parcel, so there is no other path that fills it.
     */
    private AnchorBean anchor;
    private RoomBean room;
    private ActivityBean activity;
    /**
     * Entries are written as a typed list, so a null list comes back as null and an empty list
     * comes back as an empty ArrayList.
     */
    private List<PkConf> pk_conf;

    /**
     * This is the only constructor, so every instance is built from a Parcel. A Parcel stores no
     * field names, so it must read the four parts in exactly the order writeToParcel writes them.
     */
    protected CreateRoomBean(Parcel in) {
        // writeParcelable stored the class name ahead of the data. Passing AnchorBean's class
        // loader lets readParcelable resolve that name, and a written null comes back as null.
        anchor = in.readParcelable(AnchorBean.class.getClassLoader());
        room = in.readParcelable(RoomBean.class.getClassLoader());
        activity = in.readParcelable(ActivityBean.class.getClassLoader());
        // The size is read first; -1 gives a null list, otherwise PkConf.CREATOR rebuilds each
        // element in turn.
        pk_conf = in.createTypedArrayList(PkConf.CREATOR);
    }

    /**
     * Android looks this static field up by name to rebuild the object from a Parcel or an Intent
     * extra, so it must stay public, static, final and named CREATOR.
     */
    public static final Creator<CreateRoomBean> CREATOR = new Creator<CreateRoomBean>() {
        @Override
        public CreateRoomBean createFromParcel(Parcel in) {
            return new CreateRoomBean(in);
        }

        @Override
        public CreateRoomBean[] newArray(int size) {
            // Only allocates an array of the given size filled with nulls. Parcel uses it when an
            // array of these beans is read back.
            return new CreateRoomBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors; none of the fields is one.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes anchor, room and activity, then pk_conf. Any change to this order must also be
        // made in the constructor, or every later read lands in the wrong slot.
        dest.writeParcelable(anchor, flags);
        dest.writeParcelable(room, flags);
        dest.writeParcelable(activity, flags);
        // writeTypedList writes the size, or -1 for null, then writes each element through its own
        // writeToParcel. This is the layout createTypedArrayList in the constructor expects.
        dest.writeTypedList(pk_conf);
    }

    public AnchorBean getAnchor() {
        return anchor;
    }

    public void setAnchor(AnchorBean anchor) {
        this.anchor = anchor;
    }

    public RoomBean getRoom() {
        return room;
    }

    public void setRoom(RoomBean room) {
        this.room = room;
    }

    public ActivityBean getActivity() {
        return activity;
    }

    public void setActivity(ActivityBean activity) {
        this.activity = activity;
    }

    /**
     * Returns the stored list itself, not a copy. Changes made through it show up in this bean and
     * in the next writeToParcel.
     */
    public List<PkConf> getPk_conf() {
        return pk_conf;
    }

    public void setPk_conf(List<PkConf> pk_conf) {
        this.pk_conf = pk_conf;
    }

    /**
     * Anchor part of the createRoom reply, made of four strings. total_millet is kept as text, not
     * as a number.
     */
    public static class AnchorBean implements Parcelable {
        private String user_id;
        private String nickname;
        private String avatar;
        private String total_millet;

        /**
         * Reads user_id, nickname, avatar and total_millet in write order. A mismatch between
         * strings does not fail but silently swaps values; for example, if nickname were written
         * first, the nickname would end up in user_id.
         */
        protected AnchorBean(Parcel in) {
            user_id = in.readString();
            nickname = in.readString();
            avatar = in.readString();
            total_millet = in.readString();
        }

        public static final Creator<AnchorBean> CREATOR = new Creator<AnchorBean>() {
            @Override
            public AnchorBean createFromParcel(Parcel in) {
                return new AnchorBean(in);
            }

            @Override
            public AnchorBean[] newArray(int size) {
                return new AnchorBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeString accepts null and readString returns it as null, so missing fields need
            // no guard on either side.
            dest.writeString(user_id);
            dest.writeString(nickname);
            dest.writeString(avatar);
            dest.writeString(total_millet);
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        /**
         * Returned as the raw string; a caller that needs a number must parse it and handle bad
         * input itself.
         */
        public String getTotal_millet() {
            return total_millet;
        }

        public void setTotal_millet(String total_millet) {
            this.total_millet = total_millet;
        }
    }

    /**
     * Room part of the createRoom reply: eight strings, serialized in declaration order.
     */
    public static class RoomBean implements Parcelable {
        private String room_id;
        private String title;
        private String pull;
        private String push;
        private String barrage;
        private String chat_server;
        /**
         * The port arrives as a String; nothing in this class checks it or converts it to a
         * number.
         */
        private String chat_server_port;
        private String service_platform;

        /**
         * Eight sequential readString calls. A new field must be added at the same position here
         * and in writeToParcel.
         */
        protected RoomBean(Parcel in) {
            room_id = in.readString();
            title = in.readString();
            pull = in.readString();
            push = in.readString();
            barrage = in.readString();
            chat_server = in.readString();
            chat_server_port = in.readString();
            service_platform = in.readString();
        }

        public static final Creator<RoomBean> CREATOR = new Creator<RoomBean>() {
            @Override
            public RoomBean createFromParcel(Parcel in) {
                return new RoomBean(in);
            }

            @Override
            public RoomBean[] newArray(int size) {
                return new RoomBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same eight strings in the same order as the constructor reads them.
            dest.writeString(room_id);
            dest.writeString(title);
            dest.writeString(pull);
            dest.writeString(push);
            dest.writeString(barrage);
            dest.writeString(chat_server);
            dest.writeString(chat_server_port);
            dest.writeString(service_platform);
        }

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPull() {
            return pull;
        }

        public void setPull(String pull) {
            this.pull = pull;
        }

        public String getPush() {
            return push;
        }

        public void setPush(String push) {
            this.push = push;
        }

        public String getBarrage() {
            return barrage;
        }

        public void setBarrage(String barrage) {
            this.barrage = barrage;
        }

        public String getChat_server() {
            return chat_server;
        }

        public void setChat_server(String chat_server) {
            this.chat_server = chat_server;
        }

        public String getChat_server_port() {
            return chat_server_port;
        }

        public void setChat_server_port(String chat_server_port) {
            this.chat_server_port = chat_server_port;
        }

        public String getService_platform() {
            return service_platform;
        }

        public void setService_platform(String service_platform) {
            this.service_platform = service_platform;
        }
    }

    /**
     * One entry of pk_conf: four strings followed by two doubles for width and height.
     */
    public static class PkConf implements Parcelable {
        private String pk_type;
        private String title;
        private String desc;
        private String image;
        private double width;
        private double height;

        /**
         * The four strings are read first and width and height last, exactly as writeToParcel
         * writes them.
         */
        protected PkConf(Parcel in) {
            pk_type = in.readString();
            title = in.readString();
            desc = in.readString();
            image = in.readString();
            // width and height are primitives. A value never set in the reply travels as 0.0 and
            // can never be null.
            width = in.readDouble();
            height = in.readDouble();
        }

        public static final Creator<PkConf> CREATOR = new Creator<PkConf>() {
            @Override
            public PkConf createFromParcel(Parcel in) {
                return new PkConf(in);
            }

            @Override
            public PkConf[] newArray(int size) {
                return new PkConf[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(pk_type);
            dest.writeString(title);
            dest.writeString(desc);
            dest.writeString(image);
            // writeDouble keeps the full double, so a width of 1.5 and a height of 0.75 come back
            // exactly the same.
            dest.writeDouble(width);
            dest.writeDouble(height);
        }

        public String getPk_type() {
            return pk_type;
        }

        public void setPk_type(String pk_type) {
            this.pk_type = pk_type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public double getWidth() {
            return width;
        }

        public void setWidth(double width) {
            this.width = width;
        }

        public double getHeight() {
            return height;
        }

        public void setHeight(double height) {
            this.height = height;
        }
    }

    /**
     * Groups three child objects. Each goes through writeParcelable, so any of them may be null
     * and still survive a round trip.
     */
    public static class ActivityBean implements Parcelable {
        private GuardBean guard;
        private ActivityUrlBean activity_url;
        private LiveActBean live_act;

        protected ActivityBean(Parcel in) {
            // Each readParcelable gets the nested class's own loader so it can resolve the class
            // name that writeParcelable stored.
            guard = in.readParcelable(GuardBean.class.getClassLoader());
            activity_url = in.readParcelable(ActivityUrlBean.class.getClassLoader());
            live_act = in.readParcelable(LiveActBean.class.getClassLoader());
        }

        public static final Creator<ActivityBean> CREATOR = new Creator<ActivityBean>() {
            @Override
            public ActivityBean createFromParcel(Parcel in) {
                return new ActivityBean(in);
            }

            @Override
            public ActivityBean[] newArray(int size) {
                return new ActivityBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order guard, activity_url, live_act must match the three reads in the constructor.
            dest.writeParcelable(guard, flags);
            dest.writeParcelable(activity_url, flags);
            dest.writeParcelable(live_act, flags);
        }

        public GuardBean getGuard() {
            return guard;
        }

        public void setGuard(GuardBean guard) {
            this.guard = guard;
        }

        public ActivityUrlBean getActivity_url() {
            return activity_url;
        }

        public void setActivity_url(ActivityUrlBean activity_url) {
            this.activity_url = activity_url;
        }

        public LiveActBean getLive_act() {
            return live_act;
        }

        public void setLive_act(LiveActBean live_act) {
            this.live_act = live_act;
        }

        /**
         * Two strings, written and read as guard_uid and then guard_avatar.
         */
        public static class GuardBean implements Parcelable {
            private String guard_uid;
            private String guard_avatar;

            protected GuardBean(Parcel in) {
                guard_uid = in.readString();
                guard_avatar = in.readString();
            }

            public static final Creator<GuardBean> CREATOR = new Creator<GuardBean>() {
                @Override
                public GuardBean createFromParcel(Parcel in) {
                    return new GuardBean(in);
                }

                @Override
                public GuardBean[] newArray(int size) {
                    return new GuardBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(guard_uid);
                dest.writeString(guard_avatar);
            }

            public String getGuard_uid() {
                return guard_uid;
            }

            public void setGuard_uid(String guard_uid) {
                this.guard_uid = guard_uid;
            }

            public String getGuard_avatar() {
                return guard_avatar;
            }

            public void setGuard_avatar(String guard_avatar) {
                this.guard_avatar = guard_avatar;
            }
        }

        /**
         * A url string and a position string, both stored exactly as received.
         */
        public static class ActivityUrlBean implements Parcelable {
            private String url;
            private String position;

            protected ActivityUrlBean(Parcel in) {
                url = in.readString();
                position = in.readString();
            }

            public static final Creator<ActivityUrlBean> CREATOR = new Creator<ActivityUrlBean>() {
                @Override
                public ActivityUrlBean createFromParcel(Parcel in) {
                    return new ActivityUrlBean(in);
                }

                @Override
                public ActivityUrlBean[] newArray(int size) {
                    return new ActivityUrlBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(url);
                dest.writeString(position);
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }
        }

        /**
         * Same shape as ActivityUrlBean, but its first field is act_url. writeParcelable records
         * which class was written, so these two types are not interchangeable in the parcel.
         */
        public static class LiveActBean implements Parcelable {
            private String act_url;
            private String position;

            protected LiveActBean(Parcel in) {
                act_url = in.readString();
                position = in.readString();
            }

            public static final Creator<LiveActBean> CREATOR = new Creator<LiveActBean>() {
                @Override
                public LiveActBean createFromParcel(Parcel in) {
                    return new LiveActBean(in);
                }

                @Override
                public LiveActBean[] newArray(int size) {
                    return new LiveActBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(act_url);
                dest.writeString(position);
            }

            public String getAct_url() {
                return act_url;
            }

            public void setAct_url(String act_url) {
                this.act_url = act_url;
            }

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }
        }
    }
}
