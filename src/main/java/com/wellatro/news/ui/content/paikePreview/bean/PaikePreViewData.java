/*
 * Carries one preview item (a type, a url and an optional extra string) and passes it between
 * Android components as a Parcelable. fromJson accepts only the types "video" and "image". It
 * returns null for any other type, and for a null object, so callers must check for null.
 */
package com.wellatro.news.ui.content.paikePreview.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONObject;

public class PaikePreViewData implements Parcelable {

    /**
     * Neither fromJson nor the two-argument constructor sets extra, so it stays null unless it is
     * assigned directly. It still makes the round trip through the parcel.
     */
    public String extra;

    public String type;

    public String url;

    public PaikePreViewData(String type, String url) {
        this.type = type;
        this.url = url;
    }

    public static PaikePreViewData fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        String type = jsonObject.optString("type");
        String url = jsonObject.optString("url");
        if (TextUtils.equals(type, "video")) {
            return new PaikePreViewData("video", url);
        } else if (TextUtils.equals(type, "image")) {
            return new PaikePreViewData("image", url);
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order type, url, extra must match the read order in the Parcel constructor,
        // because a parcel holds values by position and not by name.
        dest.writeString(this.type);
        dest.writeString(this.url);
        dest.writeString(this.extra);
    }

    public PaikePreViewData(Parcel in) {
        this.type = in.readString();
        this.url = in.readString();
        this.extra = in.readString();
    }

    public static final Creator<PaikePreViewData> CREATOR = new Creator<PaikePreViewData>() {
        @Override
        public PaikePreViewData createFromParcel(Parcel source) {
            return new PaikePreViewData(source);
        }

        @Override
        public PaikePreViewData[] newArray(int size) {
            return new PaikePreViewData[size];
        }
    };
}
