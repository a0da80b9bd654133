/*
 * Parcelable payload with title, summary and URL for the XinMeiTong share target, filled through a
 * builder that returns the same instance it mutates.
 */
package com.wellatro.share2.sharedata;

import android.os.Parcel;
import android.os.Parcelable;

import com.wellatro.share2.YdShareDataType;

public class XinMeiTongShareData extends BaseShareData {
    public static final Parcelable.Creator<XinMeiTongShareData> CREATOR =
            new Parcelable.Creator<XinMeiTongShareData>() {
                @Override
                public XinMeiTongShareData createFromParcel(Parcel source) {
                    return new XinMeiTongShareData(source);
                }

                @Override
                public XinMeiTongShareData[] newArray(int size) {
                    return new XinMeiTongShareData[size];
                }
            };

    /**
     * All three may be null; the setters store values without checks, and writeString and
     * readString carry null through the parcel.
     */
    public String url;
    public String summary;
    public String title;

    public String getUrl() {
        return url;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public XinMeiTongShareData(YdShareDataType type) {
        super(type);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written as title, summary, url after the base type; the parcel constructor reads in this
        // same order, which differs from the declaration order of url, summary, title.
        dest.writeString(this.title);
        dest.writeString(this.summary);
        dest.writeString(this.url);
    }

    public XinMeiTongShareData(Parcel in) {
        super(in);
        this.title = in.readString();
        this.summary = in.readString();
        this.url = in.readString();
    }

    public static final class XinMeiTongShareDataBuilder {
        public final XinMeiTongShareData shareData;

        public XinMeiTongShareDataBuilder(YdShareDataType shareType) {
            shareData = new XinMeiTongShareData(shareType);
        }

        public XinMeiTongShareDataBuilder setTitle(String title) {
            shareData.title = title;
            return this;
        }

        public XinMeiTongShareDataBuilder setSummary(String summary) {
            shareData.summary = summary;
            return this;
        }

        public XinMeiTongShareDataBuilder setUrl(String url) {
            shareData.url = url;
            return this;
        }

        /**
         * Returns the held instance, not a copy, so setters called afterwards still change it.
         */
        public XinMeiTongShareData build() {
            return shareData;
        }
    }
}
