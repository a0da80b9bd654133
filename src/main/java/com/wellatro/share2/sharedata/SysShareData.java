/*
 * Parcelable payload for the system share path with title, text and target URL, filled through a
 * builder that returns the instance it mutates.
 */
package com.wellatro.share2.sharedata;

import android.os.Parcel;
import android.os.Parcelable;

import com.wellatro.share2.YdShareDataType;

public class SysShareData extends BaseShareData {
    public static final Parcelable.Creator<SysShareData> CREATOR =
            new Parcelable.Creator<SysShareData>() {
                @Override
                public SysShareData createFromParcel(Parcel source) {
                    return new SysShareData(source);
                }

                @Override
                public SysShareData[] newArray(int size) {
                    return new SysShareData[size];
                }
            };

    /**
     * Any of these may be null; the setters store their argument as is.
     */
    public String title;
    public String text;
    public String targetUrl;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public SysShareData(YdShareDataType type) {
        super(type);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        // The parcel order is title, targetUrl, text, which differs from the declaration order.
        // The parcel constructor follows this write order, and that match, not the declarations,
        // keeps text and targetUrl from swapping.
        dest.writeString(this.targetUrl);
        dest.writeString(this.text);
    }

    public SysShareData(Parcel in) {
        super(in);
        this.title = in.readString();
        this.targetUrl = in.readString();
        this.text = in.readString();
    }

    public static final class SysShareDataBuilder {
        public final SysShareData shareData;

        public SysShareDataBuilder(YdShareDataType shareType) {
            shareData = new SysShareData(shareType);
        }

        public SysShareDataBuilder setTitle(String title) {
            shareData.title = title;
            return this;
        }

        public SysShareDataBuilder setText(String text) {
            shareData.text = text;
            return this;
        }

        public SysShareDataBuilder setTargetUrl(String targetUrl) {
            shareData.targetUrl = targetUrl;
            return this;
        }

        /**
         * Returns the held instance, not a copy.
         */
        public SysShareData build() {
            return shareData;
        }
    }
}
