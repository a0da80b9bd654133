/*
 * Parcelable QQ share payload of five strings: title, target URL, image URL, summary and site. A
 * builder created with a share type sets each field through chained setters, and build returns
 * that same object. Writing and reading follow one field order after the base type, which is what
 * lets the parcel constructor rebuild the object.
 */
package com.wellatro.share2.sharedata;

import android.os.Parcel;
import android.os.Parcelable;

import com.wellatro.share2.YdShareDataType;

public class QQShareData extends BaseShareData {
    public static final Parcelable.Creator<QQShareData> CREATOR =
            new Parcelable.Creator<QQShareData>() {
                @Override
                public QQShareData createFromParcel(Parcel source) {
                    return new QQShareData(source);
                }

                @Override
                public QQShareData[] newArray(int size) {
                    return new QQShareData[size];
                }
            };

    /**
     * All five fields start null and any may stay null, because no setter checks its argument.
     */
    public String title;
    public String targetUrl;
    public String imageUrl;
    public String summary;
    public String site;

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getSite() {
        return site;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public QQShareData(YdShareDataType type) {
        super(type);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is title, targetUrl, imageUrl, summary, site; the parcel constructor reads in
        // exactly this order, so reordering one side without the other shifts values into the
        // wrong fields.
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        dest.writeString(this.targetUrl);
        dest.writeString(this.imageUrl);
        dest.writeString(this.summary);
        dest.writeString(this.site);
    }

    public QQShareData(Parcel in) {
        super(in);
        this.title = in.readString();
        this.targetUrl = in.readString();
        this.imageUrl = in.readString();
        this.summary = in.readString();
        this.site = in.readString();
    }

    public static final class QQShareDataBuilder {
        public final QQShareData shareData;

        public QQShareDataBuilder(YdShareDataType shareType) {
            shareData = new QQShareData(shareType);
        }

        public QQShareDataBuilder setTitle(String title) {
            shareData.title = title;
            return this;
        }

        public QQShareDataBuilder setTargetUrl(String targetUrl) {
            shareData.targetUrl = targetUrl;
            return this;
        }

        public QQShareDataBuilder setImageUrl(String imageUrl) {
            shareData.imageUrl = imageUrl;
            return this;
        }

        public QQShareDataBuilder setSummary(String summary) {
            shareData.summary = summary;
            return this;
        }

        public QQShareDataBuilder setSite(String site) {
            shareData.site = site;
            return this;
        }

        /**
         * Returns the held instance, not a copy.
         */
        public QQShareData build() {
            return shareData;
        }
    }
}
