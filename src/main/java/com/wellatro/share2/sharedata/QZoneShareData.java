/*
 * Parcelable QZone payload with title, target URL, summary and a list of image URLs. The list is
 * parceled last, after the three strings, and the parcel constructor mirrors that order. The
 * builder copies any non-empty collection it is given into a fresh ArrayList.
 */
package com.wellatro.share2.sharedata;

import android.os.Parcel;
import android.os.Parcelable;

import com.wellatro.share2.YdShareDataType;

import java.util.ArrayList;
import java.util.Collection;

public class QZoneShareData extends BaseShareData {
    public static final Parcelable.Creator<QZoneShareData> CREATOR =
            new Parcelable.Creator<QZoneShareData>() {
                @Override
                public QZoneShareData createFromParcel(Parcel source) {
                    return new QZoneShareData(source);
                }

                @Override
                public QZoneShareData[] newArray(int size) {
                    return new QZoneShareData[size];
                }
            };

    public String title;
    public String targetUrl;
    /**
     * Null until a non-empty collection is given to the builder; after a parcel read it is always
     * a list object.
     */
    public ArrayList<String> imageList;
    public String summary;

    public String getTitle() {
        return title;
    }

    public ArrayList<String> getImageList() {
        return imageList;
    }

    public String getSummary() {
        return summary;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public QZoneShareData(YdShareDataType type) {
        super(type);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        dest.writeString(this.targetUrl);
        dest.writeString(this.summary);
        // The list comes after the strings, so the read side must take the three strings first.
        dest.writeStringList(this.imageList);
    }

    public QZoneShareData(Parcel in) {
        super(in);
        this.title = in.readString();
        this.targetUrl = in.readString();
        this.summary = in.readString();
        // readStringList fills an existing list, so one is created before reading.
        this.imageList = new ArrayList<>();
        in.readStringList(this.imageList);
    }

    public static final class QZoneShareDataBuilder {
        public final QZoneShareData shareData;

        public QZoneShareDataBuilder(YdShareDataType shareType) {
            shareData = new QZoneShareData(shareType);
        }

        public QZoneShareDataBuilder setTitle(String title) {
            shareData.title = title;
            return this;
        }

        public QZoneShareDataBuilder setTargetUrl(String targetUrl) {
            shareData.targetUrl = targetUrl;
            return this;
        }

        public QZoneShareDataBuilder setImageList(Collection<String> imageList) {
            // Null or empty input is ignored and any earlier list stays in place: setImageList
            // with a and b, then with an empty collection, keeps both URLs. Otherwise the items
            // are copied, so later changes to the caller's collection do not reach the payload.
            if (imageList != null && !imageList.isEmpty()) {
                shareData.imageList = new ArrayList<>();
                shareData.imageList.addAll(imageList);
            }
            return this;
        }

        public QZoneShareDataBuilder setSummary(String summary) {
            shareData.summary = summary;
            return this;
        }

        public QZoneShareData build() {
            return shareData;
        }
    }
}
