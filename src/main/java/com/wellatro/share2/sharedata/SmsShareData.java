/*
 * Parcelable SMS payload with one text field, built by a builder that fills and returns the same
 * instance.
 */
package com.wellatro.share2.sharedata;

import android.os.Parcel;
import android.os.Parcelable;

import com.wellatro.share2.YdShareDataType;

public class SmsShareData extends BaseShareData {
    public static final Parcelable.Creator<SmsShareData> CREATOR =
            new Parcelable.Creator<SmsShareData>() {
                @Override
                public SmsShareData createFromParcel(Parcel source) {
                    return new SmsShareData(source);
                }

                @Override
                public SmsShareData[] newArray(int size) {
                    return new SmsShareData[size];
                }
            };

    public String text;

    public String getText() {
        return text;
    }

    public SmsShareData(YdShareDataType type) {
        super(type);
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The text follows the base type's name; a null text is written as null and read back as
        // null.
        dest.writeString(this.text);
    }

    public SmsShareData(Parcel in) {
        super(in);
        this.text = in.readString();
    }

    public static final class SmsShareDataBuilder {
        public final SmsShareData shareData;

        public SmsShareDataBuilder(YdShareDataType shareType) {
            shareData = new SmsShareData(shareType);
        }

        public SmsShareDataBuilder setText(String text) {
            shareData.text = text;
            return this;
        }

        /**
         * Returns the held instance, so a setText call after build still changes it.
         */
        public SmsShareData build() {
            return shareData;
        }
    }
}
