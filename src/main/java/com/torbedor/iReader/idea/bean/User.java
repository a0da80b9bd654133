/*
 * A Parcelable profile of the person who posted a note: name, avatar, nick, level, a VIP flag and
 * an avatar frame. The values are stored as given, and the parcel writes them in declaration
 * order, with the VIP flag stored as a byte.
 */
package com.torbedor.iReader.idea.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @describe: 发帖人信息
 */
public class User implements Parcelable {

    public String name;
    public String avatar;
    public String nick;
    public int level;
    public boolean is_vip;
    public String avatarFrame;//头像框地址



    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNick() {
        return nick;
    }

    public int getLevel() {
        return level;
    }

    public boolean isVip() {
        return is_vip;
    }

    public String getAvatarFrame() {
        return avatarFrame;
    }


    public void setName(String name) {
        this.name = name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setAvatarFrame(String avatarFrame) {
        this.avatarFrame = avatarFrame;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Sets the is_vip field that isVip returns.
     */
    public void setVip(boolean is_vip) {
        this.is_vip = is_vip;
    }

    /**
     * Strings start null, level starts at 0 and VIP starts false.
     */
    public User() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.avatar);
        dest.writeString(this.nick);
        dest.writeInt(this.level);
        // The boolean goes out as a byte, 1 or 0, and is read back as true for any non-zero byte.
        dest.writeByte(this.is_vip ? (byte) 1 : (byte) 0);
        dest.writeString(this.avatarFrame);
    }

    public User(Parcel in) {
        this.name = in.readString();
        this.avatar = in.readString();
        this.nick = in.readString();
        this.level = in.readInt();
        // This read must stay between level and avatarFrame to match the write order.
        this.is_vip = in.readByte() != 0;
        this.avatarFrame = in.readString();
    }

    public static final Creator<User> CREATOR = new UserCreator() ;
}
