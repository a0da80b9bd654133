/*
 * Preview item with a media type, a URL and an optional extra. It is built from JSON by parse, and
 * it is passed between components as a Parcelable. The constructors and parse never set extra, so
 * it stays null unless assigned later.
 */
package com.wellatro.news.ui.content.preview.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONObject;

public class PaikePreViewData implements Parcelable {
    public String type;
    public String url;
    public String extra;

    /**
     * Required by Parcelable. It rebuilds an item through the Parcel constructor.
     */
    public static final Creator<PaikePreViewData> CREATOR = new Creator<PaikePreViewData>() {
        public PaikePreViewData createFromParcel(Parcel source) {
            return new PaikePreViewData(source);
        }

        public PaikePreViewData[] newArray(int size) {
            return new PaikePreViewData[size];
        }
    };

    public PaikePreViewData(String type, String url) {
        this.type = type;
        this.url = url;
    }

    /**
     * Returns null for null JSON or for any type other than "video" or "image". optString gives ""
     * for a missing key, so url may be empty. For {"type":"gif"} the result is null.
     */
    public static PaikePreViewData parse(JSONObject jsonObject) {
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

    /**
     * Fields are written in the order type, url, extra. The Parcel constructor must read them in
     * this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.url);
        dest.writeString(this.extra);
    }

    public PaikePreViewData(Parcel in) {
        this.type = in.readString();
        this.url = in.readString();
        this.extra = in.readString();
    }
}
