package com.dallalio.live.entity.response.socket;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * The side that started a PK (mirror of TargetInfo). Parcelable because it travels inside
 * EnterRoomBean; fields are read back in the order writeToParcel writes them.
 */
public class ActiveInfo implements Parcelable {
    private List<ContributorBean> guard_list;
    private String user_id;
    private String nickname;
    private String avatar;
    private String pull_url;
    private String jump;
    private int level;
    private String gender;
    private String vip_status;

    protected ActiveInfo(Parcel in) {
        guard_list = in.createTypedArrayList(ContributorBean.CREATOR);
        user_id = in.readString();
        nickname = in.readString();
        avatar = in.readString();
        pull_url = in.readString();
        jump = in.readString();
        level = in.readInt();
        gender = in.readString();
        vip_status = in.readString();
    }

    public static final Creator<ActiveInfo> CREATOR = new Creator<ActiveInfo>() {
        @Override
        public ActiveInfo createFromParcel(Parcel in) {
            return new ActiveInfo(in);
        }

        @Override
        public ActiveInfo[] newArray(int size) {
            return new ActiveInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(guard_list);
        dest.writeString(user_id);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeString(pull_url);
        dest.writeString(jump);
        dest.writeInt(level);
        dest.writeString(gender);
        dest.writeString(vip_status);
    }

    public List<ContributorBean> getGuard_list() {
        return guard_list;
    }

    public void setGuard_list(List<ContributorBean> guard_list) {
        this.guard_list = guard_list;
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

    public String getPull_url() {
        return pull_url;
    }

    public void setPull_url(String pull_url) {
        this.pull_url = pull_url;
    }

    public String getJump() {
        return jump;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getVip_status() {
        return vip_status;
    }

    public void setVip_status(String vip_status) {
        this.vip_status = vip_status;
    }
}
