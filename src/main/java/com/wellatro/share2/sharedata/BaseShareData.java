/*
 * Base for the parcelable share payloads: it keeps a non-null share type and writes it as the enum
 * constant's name, and each subclass writes and reads this before its own fields.
 */
package com.wellatro.share2.sharedata;

import android.os.Parcel;

import com.wellatro.share2.YdShareDataType;

public abstract class BaseShareData implements IShareData {
    public final YdShareDataType mShareType;

    public BaseShareData(YdShareDataType type) {
        // A null type falls back to DEFAULT, so getShareType never returns null.
        this.mShareType = type == null ? YdShareDataType.DEFAULT : type;
    }

    @Override
    public YdShareDataType getShareType() {
        return mShareType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mShareType.name());
    }

    public BaseShareData(Parcel in) {
        // Enum.valueOf throws IllegalArgumentException for a stored name that matches no constant.
        this.mShareType = YdShareDataType.valueOf(in.readString());
    }
}
