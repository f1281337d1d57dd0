/*
 * A user's profile card record that crosses component boundaries as a Parcelable. Its 22 fields go
 * through the parcel as 20 strings, then the int is_follow, then the string list impression, and
 * the Parcel constructor and writeToParcel must keep that exact sequence and those types. The only
 * declared constructor takes a Parcel, so Java provides no no-argument constructor, and is_follow
 * is the one field with a setter.
 */
package com.dallalio.live.entity.response.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Data of the liveUserPop reply; handed to UserInfoDialogFragment as the "liveUserPopBean" parcel.
 * Fields are read back in the order they are written.
 */
public class LiveUserPopBeanV2 implements Parcelable {
    private String user_id;
    private String nickname;
    private String avatar;
    /** "1" 男，"2" 女 */
    private String gender;
    private String sign;
    private String province_name;
    private String city_name;
    /** 用户等级 */
    private String level;
    /** 主播等级 */
    private String anchor_level;
    /** 用户等级进度，如 "45%" */
    private String level_percent;
    /** 主播等级进度 */
    private String anchor_level_percent;
    /** "1" 为 VIP */
    private String vip_status;
    /** "1" 为本房间守护 */
    private String guard_status;
    /** "1" 为已认证 */
    private String verified;
    /** "1" 为本房间管理员 */
    private String control_status;
    /** "1" 为查看者自己是本房间管理员 */
    private String my_control_status;
    private String fans_num_str;
    private String follow_num_str;
    /** 送出 */
    private String send_num_str;
    /** 收入 */
    private String income_num_str;
    /** 1 为查看者已关注 */
    private int is_follow;
    /** 主播标签 */
    private List<String> impression;

    /**
     * Reads each value in the sequence writeToParcel wrote it; adding a field to one side but not
     * the other shifts every later read, so for example an extra string written before is_follow
     * would make readInt consume that string's data.
     */
    protected LiveUserPopBeanV2(Parcel in) {
        user_id = in.readString();
        nickname = in.readString();
        avatar = in.readString();
        gender = in.readString();
        sign = in.readString();
        province_name = in.readString();
        city_name = in.readString();
        level = in.readString();
        anchor_level = in.readString();
        level_percent = in.readString();
        anchor_level_percent = in.readString();
        vip_status = in.readString();
        guard_status = in.readString();
        verified = in.readString();
        control_status = in.readString();
        my_control_status = in.readString();
        fans_num_str = in.readString();
        follow_num_str = in.readString();
        send_num_str = in.readString();
        income_num_str = in.readString();
        // The lone int sits between the last string and the list; it must be read with readInt at
        // exactly this point to stay aligned.
        is_follow = in.readInt();
        // Pairs with writeStringList; a list written as null comes back as null, so getImpression
        // callers must allow for that.
        impression = in.createStringArrayList();
    }

    /**
     * Android looks up this static field by name to rebuild the bean; createFromParcel hands the
     * parcel to the constructor above.
     */
    public static final Creator<LiveUserPopBeanV2> CREATOR = new Creator<LiveUserPopBeanV2>() {
        @Override
        public LiveUserPopBeanV2 createFromParcel(Parcel in) {
            return new LiveUserPopBeanV2(in);
        }

        // Returns an array of the requested size with every slot null.
        @Override
        public LiveUserPopBeanV2[] newArray(int size) {
            return new LiveUserPopBeanV2[size];
        }
    };

    public String getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGender() {
        return gender;
    }

    public String getSign() {
        return sign;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getLevel() {
        return level;
    }

    public String getAnchor_level() {
        return anchor_level;
    }

    public String getLevel_percent() {
        return level_percent;
    }

    public String getAnchor_level_percent() {
        return anchor_level_percent;
    }

    public String getVip_status() {
        return vip_status;
    }

    public String getGuard_status() {
        return guard_status;
    }

    public String getVerified() {
        return verified;
    }

    public String getControl_status() {
        return control_status;
    }

    public String getMy_control_status() {
        return my_control_status;
    }

    public String getFans_num_str() {
        return fans_num_str;
    }

    public String getFollow_num_str() {
        return follow_num_str;
    }

    public String getSend_num_str() {
        return send_num_str;
    }

    public String getIncome_num_str() {
        return income_num_str;
    }

    public int getIs_follow() {
        return is_follow;
    }

    /**
     * The only setter in the class, so is_follow is the one value a holder can change through
     * these methods, and the change is carried over on the next writeToParcel.
     */
    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    /**
     * Returns the stored list, not a copy; it is null when a null list was parceled.
     */
    public List<String> getImpression() {
        return impression;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not used; the write order below is the contract the Parcel constructor reads
     * against.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(user_id);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeString(gender);
        dest.writeString(sign);
        dest.writeString(province_name);
        dest.writeString(city_name);
        dest.writeString(level);
        dest.writeString(anchor_level);
        dest.writeString(level_percent);
        dest.writeString(anchor_level_percent);
        dest.writeString(vip_status);
        dest.writeString(guard_status);
        dest.writeString(verified);
        dest.writeString(control_status);
        dest.writeString(my_control_status);
        dest.writeString(fans_num_str);
        dest.writeString(follow_num_str);
        dest.writeString(send_num_str);
        dest.writeString(income_num_str);
        dest.writeInt(is_follow);
        dest.writeStringList(impression);
    }
}
