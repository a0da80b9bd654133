/*
 * Parcelable mail payload with subject and content, filled through a builder that returns the same
 * instance it mutates.
 */
package com.wellatro.share2.sharedata;

import android.os.Parcel;
import android.os.Parcelable;

import com.wellatro.share2.YdShareDataType;

public class MailShareData extends BaseShareData {
    public static final Parcelable.Creator<MailShareData> CREATOR = new Parcelable.Creator<MailShareData>() {
        @Override
        public MailShareData createFromParcel(Parcel source) {
            return new MailShareData(source);
        }

        @Override
        public MailShareData[] newArray(int size) {
            return new MailShareData[size];
        }
    };

    public MailShareData(YdShareDataType type) {
        super(type);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Subject then content after the base type; the parcel constructor must read them in the
        // same order.
        dest.writeString(this.subject);
        dest.writeString(this.content);
    }

    public MailShareData(Parcel in) {
        super(in);
        this.subject = in.readString();
        this.content = in.readString();
    }

    /**
     * Ordinary instance fields even though they are declared after the constructors; either may be
     * null, and writeString and readString carry null through the parcel.
     */
    public String subject;
    public String content;

    public String getContent() {
        return content;
    }

    public String getSubject() {
        return subject;
    }

    public static final class MailShareDataBuilder {
        public final MailShareData shareData;

        public MailShareDataBuilder(YdShareDataType shareType) {
            shareData = new MailShareData(shareType);
        }

        public MailShareDataBuilder setSubject(String subject) {
            shareData.subject = subject;
            return this;
        }

        public MailShareDataBuilder setContent(String content) {
            shareData.content = content;
            return this;
        }

        /**
         * Returns the held instance, not a copy, so setters used afterwards still change it.
         */
        public MailShareData build() {
            return shareData;
        }
    }
}
