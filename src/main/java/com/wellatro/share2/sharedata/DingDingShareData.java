/*
 * Parcelable DingDing payload with title, content, image URL and a one-byte message type. The
 * builder subclasses fix the share type and message type in their constructors, and the shared
 * setters fill the rest. After the base type, fields go to the parcel as title, content, imageUrl,
 * messageType, and the parcel constructor reads them back in that same order, so the two must
 * change together.
 */
package com.wellatro.share2.sharedata;

import android.os.Parcel;
import android.os.Parcelable;

import com.wellatro.share2.YdShareDataType;

public class DingDingShareData extends BaseShareData {
    public static final Parcelable.Creator<DingDingShareData> CREATOR =
            new Parcelable.Creator<DingDingShareData>() {
                @Override
                public DingDingShareData createFromParcel(Parcel source) {
                    return new DingDingShareData(source);
                }

                @Override
                public DingDingShareData[] newArray(int size) {
                    return new DingDingShareData[size];
                }
            };

    public String title;
    public String content;
    public String imageUrl;
    /**
     * Set at construction by the builders: the image builder passes 1 and the web-page builder
     * passes 0.
     */
    public byte messageType;

    public DingDingShareData(YdShareDataType type, byte messageType) {
        super(type);
        this.messageType = messageType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.imageUrl);
        dest.writeByte(this.messageType);
    }

    public DingDingShareData(Parcel in) {
        super(in);
        this.title = in.readString();
        this.content = in.readString();
        this.imageUrl = in.readString();
        this.messageType = in.readByte();
    }

    /**
     * Self-typed builder: T is the concrete subclass, so each setter returns that subclass and a
     * chain of calls keeps its type. The unchecked cast holds only when a subclass passes itself
     * as T, as both subclasses here do.
     */
    public static class DingDingShareDataBaseBuilder<T extends DingDingShareDataBaseBuilder<?>> {
        public final DingDingShareData shareData;

        public DingDingShareDataBaseBuilder(YdShareDataType type, byte messageType) {
            shareData = new DingDingShareData(type, messageType);
        }

        @SuppressWarnings("unchecked")
        public T setImageUrl(String imageUrl) {
            shareData.imageUrl = imageUrl;
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public T setContent(String content) {
            shareData.content = content;
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public T setTitle(String title) {
            shareData.title = title;
            return (T) this;
        }

        /**
         * Returns the held instance, not a copy.
         */
        public DingDingShareData build() {
            return shareData;
        }
    }

    public static final class DingDingImageBuilder extends DingDingShareDataBaseBuilder<DingDingImageBuilder> {

        public DingDingImageBuilder(String imageUrl) {
            // Fixes share type IMAGE and message type 1; title, content and image URL are filled
            // by the inherited setters.
            super(YdShareDataType.IMAGE, (byte) 1);
        }
    }

    public static final class DingDingWebPageBuilder extends DingDingShareDataBaseBuilder<DingDingWebPageBuilder> {

        public DingDingWebPageBuilder(String url) {
            // Fixes share type DEFAULT and message type 0.
            super(YdShareDataType.DEFAULT, (byte) 0);
        }
    }
}
