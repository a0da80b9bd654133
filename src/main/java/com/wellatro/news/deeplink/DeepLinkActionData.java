/*
 * Holds a deep-link action and target as two strings and moves them through an Android Parcel,
 * writing and reading them in the same fixed order.
 */
package com.wellatro.news.deeplink;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class DeepLinkActionData implements Parcelable {
    public String action;
    public String target;

    /**
     * Catches every exception from parsing, so malformed input yields null instead of an error,
     * and callers must check for null.
     */
    public static JSONObject toJsonObject(String strJson) {
        try {
            return new JSONObject(strJson);
        } catch (Exception e) {
        }
        return null;
    }

    public DeepLinkActionData() {

    }

    /**
     * Reads action then target, matching writeToParcel; swapping the order on either side would
     * exchange the two values.
     */
    public DeepLinkActionData(Parcel in) {
        action = in.readString();
        target = in.readString();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(action);
        dest.writeString(target);
    }

    public static final Parcelable.Creator<DeepLinkActionData> CREATOR = new Creator<DeepLinkActionData>() {
        @Override
        public DeepLinkActionData createFromParcel(Parcel source) {
            return new DeepLinkActionData(source);
        }

        @Override
        public DeepLinkActionData[] newArray(int size) {
            return new DeepLinkActionData[size];
        }
    };
}
