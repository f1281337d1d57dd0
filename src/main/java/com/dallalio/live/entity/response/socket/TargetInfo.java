/*
 * Carries one user's profile as an Android Parcelable so it can be passed between components: id,
 * nickname, avatar, pull_url, jump, level, gender, vip_status and a list of ContributorBean
 * entries. The sole constructor reads from a Parcel, and CREATOR uses it to rebuild instances.
 * writeToParcel produces the data that constructor expects, and the setters then change fields in
 * place.
 */
package com.dallalio.live.entity.response.socket;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TargetInfo implements Parcelable {
    private List<ContributorBean> guard_list;
    private String user_id;
    private String nickname;
    private String avatar;
    private String pull_url;
    private String jump;
    private int level ; // 等级
    private String gender;
    private String vip_status; // 是否是VIP


    /**
     * Reads fields in exactly the order writeToParcel writes them. Parcel data carries no field
     * names, so adding, removing or reordering a field on one side only shifts every later read
     * onto the wrong value.
     */
    protected TargetInfo(Parcel in) {
        // Depends on ContributorBean.CREATOR to build each element; a null list written by
        // writeTypedList reads back as null, not as an empty list.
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

    /**
     * Android finds this static CREATOR field by name when unparcelling; newArray only allocates
     * an array of the requested size with null slots.
     */
    public static final Creator<TargetInfo> CREATOR = new Creator<TargetInfo>() {
        @Override
        public TargetInfo createFromParcel(Parcel in) {
            return new TargetInfo(in);
        }

        @Override
        public TargetInfo[] newArray(int size) {
            return new TargetInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not used here; this write order is the contract the Parcel constructor above reads
     * back.
     */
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
}
