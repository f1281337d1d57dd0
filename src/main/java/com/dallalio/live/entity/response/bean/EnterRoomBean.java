/*
 * Holds the getEnterRoom reply as a tree of fields and moves it through an Android Parcel.
 * writeToParcel on the top object writes anchor, room, activity and user with writeParcelable,
 * then message with writeTypedList. Each nested bean writes its own strings, ints, nested beans or
 * lists, and the matching protected constructor reads them back in the same sequence. RoomBean is
 * the deepest part: besides its strings it carries is_pk, a PkDataBean holding ActiveInfo and
 * TargetInfo, an UpdatePkEnergy.DataBean, a LinkMicData list and a Smoke_Data. Its nested classes
 * share names with those in CreateRoomBean but are separate types with different fields.
 */
package com.dallalio.live.entity.response.bean;

import android.os.Parcel;
import android.os.Parcelable;
import com.dallalio.live.entity.response.socket.ActiveInfo;
import com.dallalio.live.entity.response.socket.ChatMsg;
import com.dallalio.live.entity.response.socket.TargetInfo;
import com.dallalio.live.entity.response.socket.UpdatePkEnergy;
import java.util.List;

/**
 * Data of the getEnterRoom reply, passed to VideoPlayerActivity as the "enterRoom" parcel. Every
 * nested class is Parcelable; fields are read back in the order they are written. message holds
 * the room's recent chat lines.
 */
public class EnterRoomBean implements Parcelable {
    /**
     * This is EnterRoomBean.AnchorBean, not CreateRoomBean.AnchorBean; it has the extra is_follow
     * field, and the two cannot stand in for each other.
     */
    private AnchorBean anchor;
    private RoomBean room;
    private ActivityBean activity;
    private UserBean user;
    /**
     * Rebuilt through ChatMsg.CREATOR. A null list stays null and an empty list stays empty after
     * a round trip.
     */
    private List<ChatMsg> message;

    /**
     * Five reads in the order writeToParcel writes them. anchor, room, activity and user may each
     * be null, because writeParcelable writes a marker for null.
     */
    protected EnterRoomBean(Parcel in) {
        anchor = in.readParcelable(AnchorBean.class.getClassLoader());
        room = in.readParcelable(RoomBean.class.getClassLoader());
        activity = in.readParcelable(ActivityBean.class.getClassLoader());
        user = in.readParcelable(UserBean.class.getClassLoader());
        // The size is read first; -1 yields null, otherwise each element is created by
        // ChatMsg.CREATOR. ChatMsg comes from the socket package and must keep its own reads and
        // writes in step.
        message = in.createTypedArrayList(ChatMsg.CREATOR);
    }

    /**
     * Android finds this field by name when rebuilding the bean from an Intent extra or a Parcel,
     * so its name and modifiers must not change.
     */
    public static final Creator<EnterRoomBean> CREATOR = new Creator<EnterRoomBean>() {
        @Override
        public EnterRoomBean createFromParcel(Parcel in) {
            return new EnterRoomBean(in);
        }

        @Override
        public EnterRoomBean[] newArray(int size) {
            // Allocates an array of nulls of the requested size; Parcel fills it element by
            // element.
            return new EnterRoomBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero: none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the four single children before the message list. A new field must go into the
        // same slot here and in the constructor, or every read after it shifts.
        dest.writeParcelable(anchor, flags);
        dest.writeParcelable(room, flags);
        dest.writeParcelable(activity, flags);
        dest.writeParcelable(user, flags);
        // Writes the size, or -1 for null, then each ChatMsg through its own writeToParcel.
        dest.writeTypedList(message);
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

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * Returns the stored list itself. Adding or removing lines through it changes this bean and
     * what it writes next.
     */
    public List<ChatMsg> getMessage() {
        return message;
    }

    public void setMessage(List<ChatMsg> message) {
        this.message = message;
    }

    /**
     * Anchor part of the enter-room reply: four strings plus the is_follow int.
     */
    public static class AnchorBean implements Parcelable {
        private String user_id;
        private String nickname;
        private String avatar;
        private String total_millet;
        private int is_follow;

        /**
         * Reads four strings and then is_follow last, as writeToParcel writes them. Reading the
         * int earlier would put string data into it and shift every value after it.
         */
        protected AnchorBean(Parcel in) {
            user_id = in.readString();
            nickname = in.readString();
            avatar = in.readString();
            total_millet = in.readString();
            is_follow = in.readInt();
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
            dest.writeString(user_id);
            dest.writeString(nickname);
            dest.writeString(avatar);
            dest.writeString(total_millet);
            // writeInt matches the readInt in the constructor. Because is_follow is a primitive,
            // an unset value travels as 0, never null.
            dest.writeInt(is_follow);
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

        public String getTotal_millet() {
            return total_millet;
        }

        public void setTotal_millet(String total_millet) {
            this.total_millet = total_millet;
        }

        /**
         * Returns the raw int; this class attaches no meaning to any particular value.
         */
        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }
    }

    /**
     * Room state on entry. Unlike CreateRoomBean.RoomBean it has no push field but adds type,
     * audience, is_pk, pk_time and four nested parts.
     */
    public static class RoomBean implements Parcelable {
        private String room_id;
        private String type;
        private String title;
        private String pull;
        private String barrage;
        private String chat_server;
        private String chat_server_port;
        private String service_platform;
        private String audience;
        /**
         * Primitive int, 0 unless the reply or setIs_pk sets it; it travels with writeInt and
         * readInt.
         */
        private int is_pk;
        private String pk_time;
        private PkDataBean pk_data;
        /**
         * A type from the socket package reused here. It must be Parcelable for readParcelable and
         * writeParcelable to accept it.
         */
        private UpdatePkEnergy.DataBean pk_energy;
        /**
         * Null or empty lists round-trip as they were, via LinkMicData.CREATOR.
         */
        private List<LinkMicData> link_mic_data;
        private Smoke_Data smoke_data;

        /**
         * Fifteen reads whose order is the contract with writeToParcel: nine strings, is_pk as an
         * int, pk_time, then pk_data, pk_energy, the link_mic_data list and smoke_data last.
         */
        protected RoomBean(Parcel in) {
            room_id = in.readString();
            type = in.readString();
            title = in.readString();
            pull = in.readString();
            barrage = in.readString();
            chat_server = in.readString();
            chat_server_port = in.readString();
            service_platform = in.readString();
            audience = in.readString();
            // The only int in the run of strings. Changing its type on one side only would make
            // every later field read the wrong bytes.
            is_pk = in.readInt();
            pk_time = in.readString();
            pk_data = in.readParcelable(PkDataBean.class.getClassLoader());
            // UpdatePkEnergy.DataBean's loader resolves the class name that writeParcelable stored
            // for pk_energy.
            pk_energy = in.readParcelable(UpdatePkEnergy.DataBean.class.getClassLoader());
            // The size is read first; -1 yields null, otherwise each entry is rebuilt by
            // LinkMicData.CREATOR.
            link_mic_data = in.createTypedArrayList(LinkMicData.CREATOR);
            // Read last, matching the final writeParcelable in writeToParcel.
            smoke_data = in.readParcelable(Smoke_Data.class.getClassLoader());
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
            // Mirrors the constructor exactly. For example, with is_pk = 1 and pk_time "30",
            // writeInt(1) is the tenth value in the stream and writeString("30") the eleventh,
            // which is where the constructor reads them.
            dest.writeString(room_id);
            dest.writeString(type);
            dest.writeString(title);
            dest.writeString(pull);
            dest.writeString(barrage);
            dest.writeString(chat_server);
            dest.writeString(chat_server_port);
            dest.writeString(service_platform);
            dest.writeString(audience);
            dest.writeInt(is_pk);
            dest.writeString(pk_time);
            dest.writeParcelable(pk_data, flags);
            dest.writeParcelable(pk_energy, flags);
            // writeTypedList writes the count, or -1 for null, then each LinkMicData through its
            // own writeToParcel.
            dest.writeTypedList(link_mic_data);
            dest.writeParcelable(smoke_data, flags);
        }

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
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

        public String getAudience() {
            return audience;
        }

        public void setAudience(String audience) {
            this.audience = audience;
        }

        public int getIs_pk() {
            return is_pk;
        }

        public void setIs_pk(int is_pk) {
            this.is_pk = is_pk;
        }

        public String getPk_time() {
            return pk_time;
        }

        public void setPk_time(String pk_time) {
            this.pk_time = pk_time;
        }

        public PkDataBean getPk_data() {
            return pk_data;
        }

        public void setPk_data(PkDataBean pk_data) {
            this.pk_data = pk_data;
        }

        public UpdatePkEnergy.DataBean getPk_energy() {
            return pk_energy;
        }

        public void setPk_energy(UpdatePkEnergy.DataBean pk_energy) {
            this.pk_energy = pk_energy;
        }

        /**
         * Returns the stored list itself, not a copy.
         */
        public List<LinkMicData> getLink_mic_data() {
            return link_mic_data;
        }

        public void setLink_mic_data(List<LinkMicData> link_mic_data) {
            this.link_mic_data = link_mic_data;
        }

        public Smoke_Data getSmoke_data() {
            return smoke_data;
        }

        public void setSmoke_data(Smoke_Data smoke_data) {
            this.smoke_data = smoke_data;
        }

        /**
         * pk_id and pk_type as strings, then two nested socket-package objects. Each object is
         * written with its own class name, so either may be null.
         */
        public static class PkDataBean implements Parcelable {
            private String pk_id;
            private String pk_type;
            private ActiveInfo active_info;
            private TargetInfo target_info;

            /**
             * Reads in write order; ActiveInfo and TargetInfo rebuild themselves from whatever
             * their own writeToParcel wrote.
             */
            protected PkDataBean(Parcel in) {
                pk_id = in.readString();
                pk_type = in.readString();
                active_info = in.readParcelable(ActiveInfo.class.getClassLoader());
                target_info = in.readParcelable(TargetInfo.class.getClassLoader());
            }

            public static final Creator<PkDataBean> CREATOR = new Creator<PkDataBean>() {
                @Override
                public PkDataBean createFromParcel(Parcel in) {
                    return new PkDataBean(in);
                }

                @Override
                public PkDataBean[] newArray(int size) {
                    return new PkDataBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Strings first, then active_info and target_info, the same order the constructor
                // reads them.
                dest.writeString(pk_id);
                dest.writeString(pk_type);
                dest.writeParcelable(active_info, flags);
                dest.writeParcelable(target_info, flags);
            }

            public String getPk_id() {
                return pk_id;
            }

            public void setPk_id(String pk_id) {
                this.pk_id = pk_id;
            }

            public String getPk_type() {
                return pk_type;
            }

            public void setPk_type(String pk_type) {
                this.pk_type = pk_type;
            }

            public ActiveInfo getActive_info() {
                return active_info;
            }

            public void setActive_info(ActiveInfo active_info) {
                this.active_info = active_info;
            }

            public TargetInfo getTarget_info() {
                return target_info;
            }

            public void setTarget_info(TargetInfo target_info) {
                this.target_info = target_info;
            }
        }

        /**
         * One element of link_mic_data: two strings, link_mic_id then user_pull.
         */
        public static class LinkMicData implements Parcelable {
            private String link_mic_id;
            private String user_pull;

            /**
             * Two reads in the order writeToParcel writes them; a swap would silently exchange the
             * two values.
             */
            protected LinkMicData(Parcel in) {
                link_mic_id = in.readString();
                user_pull = in.readString();
            }

            public static final Creator<LinkMicData> CREATOR = new Creator<LinkMicData>() {
                @Override
                public LinkMicData createFromParcel(Parcel in) {
                    return new LinkMicData(in);
                }

                @Override
                public LinkMicData[] newArray(int size) {
                    return new LinkMicData[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(link_mic_id);
                dest.writeString(user_pull);
            }

            public String getLink_mic_id() {
                return link_mic_id;
            }

            public void setLink_mic_id(String link_mic_id) {
                this.link_mic_id = link_mic_id;
            }

            public String getUser_pull() {
                return user_pull;
            }

            public void setUser_pull(String user_pull) {
                this.user_pull = user_pull;
            }
        }
    }

    /**
     * Has the same three children as CreateRoomBean.ActivityBean, but they are EnterRoomBean's own
     * nested types. The class names written to the parcel therefore differ, and one cannot be read
     * as the other.
     */
    public static class ActivityBean implements Parcelable {
        private GuardBean guard;
        private ActivityUrlBean activity_url;
        private LiveActBean live_act;

        protected ActivityBean(Parcel in) {
            // Each read uses the nested class's loader to resolve the class name written by
            // writeParcelable; a null child reads back as null.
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
            // Order guard, activity_url, live_act must match the constructor's three reads.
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
         * Two strings, guard_uid then guard_avatar, in that order on both write and read.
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
         * A url string and a position string, stored exactly as received.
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
         * act_url and position. writeParcelable records this class by name, so it is never
         * confused with ActivityUrlBean despite the same shape.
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

    /**
     * Holds the single act_balance string. The balance stays text and is not parsed here.
     */
    public static class UserBean implements Parcelable {
        private String act_balance;

        /**
         * One readString, matching the single writeString below.
         */
        protected UserBean(Parcel in) {
            act_balance = in.readString();
        }

        public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
            @Override
            public UserBean createFromParcel(Parcel in) {
                return new UserBean(in);
            }

            @Override
            public UserBean[] newArray(int size) {
                return new UserBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(act_balance);
        }

        public String getAct_balance() {
            return act_balance;
        }

        public void setAct_balance(String act_balance) {
            this.act_balance = act_balance;
        }
    }

    /**
     * Two strings, user_id then time. time is kept as text, not converted to a number or date.
     */
    public static class Smoke_Data implements Parcelable {
        private String user_id;
        private String time;

        /**
         * Reads user_id before time, as writeToParcel writes them; a swap would exchange the
         * values without any error.
         */
        protected Smoke_Data(Parcel in) {
            user_id = in.readString();
            time = in.readString();
        }

        public static final Creator<Smoke_Data> CREATOR = new Creator<Smoke_Data>() {
            @Override
            public Smoke_Data createFromParcel(Parcel in) {
                return new Smoke_Data(in);
            }

            @Override
            public Smoke_Data[] newArray(int size) {
                return new Smoke_Data[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(user_id);
            dest.writeString(time);
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
