/*
 * Parcelable Weibo payload of URL, text, title and image URL. It is built either fresh from an
 * image URL and a share type, or from a copy of an existing payload, so edits made through the
 * builder leave the source untouched. After the base type the parcel order is title, text, url,
 * imageUrl, and the parcel constructor mirrors it.
 */
package com.wellatro.share2.sharedata;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.wellatro.share2.YdShareDataType;

public class SinaWeiboShareData extends BaseShareData {
    public static final Parcelable.Creator<SinaWeiboShareData> CREATOR =
            new Parcelable.Creator<SinaWeiboShareData>() {
                @Override
                public SinaWeiboShareData createFromParcel(Parcel source) {
                    return new SinaWeiboShareData(source);
                }

                @Override
                public SinaWeiboShareData[] newArray(int size) {
                    return new SinaWeiboShareData[size];
                }
            };

    /**
     * url is copied and parceled, but the builder has no setter for it, so it holds a value only
     * when copied from a source or assigned directly.
     */
    public String url;
    public String text;
    public String title;
    public String imageUrl;

    public String getUrl() {
        return url;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public SinaWeiboShareData(YdShareDataType type) {
        super(type);
    }

    /**
     * Copies the share type and the four string fields one by one; because strings are immutable,
     * later changes to either object do not affect the other.
     */
    public SinaWeiboShareData(@NonNull SinaWeiboShareData data) {
        this(data.getShareType());
        this.title = data.title;
        this.text = data.text;
        this.url = data.url;
        this.imageUrl = data.imageUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        dest.writeString(this.text);
        dest.writeString(this.url);
        dest.writeString(this.imageUrl);
    }

    public SinaWeiboShareData(Parcel in) {
        super(in);
        this.title = in.readString();
        this.text = in.readString();
        this.url = in.readString();
        this.imageUrl = in.readString();
    }

    public static final class SinaWeiboShareDataBuilder {
        public final SinaWeiboShareData shareData;

        public SinaWeiboShareDataBuilder(@NonNull SinaWeiboShareData data) {
            // copy
            shareData = new SinaWeiboShareData(data);
        }

        /**
         * The image URL is given up front; setImageUrl can replace it later.
         */
        public SinaWeiboShareDataBuilder(String imageUrl, YdShareDataType shareType) {
            shareData = new SinaWeiboShareData(shareType);
            shareData.imageUrl = imageUrl;
        }

        public SinaWeiboShareDataBuilder setImageUrl(String imageUrl) {
            shareData.imageUrl = imageUrl;
            return this;
        }

        public SinaWeiboShareDataBuilder setText(String text) {
            shareData.text = text;
            return this;
        }

        public SinaWeiboShareDataBuilder setTitle(String title) {
            shareData.title = title;
            return this;
        }

        /**
         * Returns the held instance, not a copy.
         */
        public SinaWeiboShareData build() {
            return shareData;
        }
    }
}
