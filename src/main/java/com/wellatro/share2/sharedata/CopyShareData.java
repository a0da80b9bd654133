/*
 * Parcelable payload carrying one piece of text, built through a builder that fills the object in
 * place and hands back that same instance.
 */
package com.wellatro.share2.sharedata;

import android.os.Parcel;
import android.os.Parcelable;

import com.wellatro.share2.YdShareDataType;

public class CopyShareData extends BaseShareData {
    public static final Parcelable.Creator<CopyShareData> CREATOR =
            new Parcelable.Creator<CopyShareData>() {
                @Override
                public CopyShareData createFromParcel(Parcel source) {
                    return new CopyShareData(source);
                }

                @Override
                public CopyShareData[] newArray(int size) {
                    return new CopyShareData[size];
                }
            };

    /**
     * Held as a CharSequence in memory but parceled as a plain String, so styling spans do not
     * survive a parcel round trip.
     */
    public CharSequence text;

    public CharSequence getText() {
        return text;
    }

    public CopyShareData(YdShareDataType type) {
        super(type);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // toString flattens any spanned text, so the parcel constructor always gets back a String.
        dest.writeString(text.toString());
    }

    public CopyShareData(Parcel in) {
        super(in);
        this.text = in.readString();
    }

    public static final class CopyShareDataBuilder {
        public final CopyShareData shareData;

        public CopyShareDataBuilder(YdShareDataType type) {
            shareData = new CopyShareData(type);
        }

        public CopyShareDataBuilder setText(CharSequence text) {
            shareData.text = text;
            return this;
        }

        /**
         * Returns the builder's own instance, not a copy, so setText calls made after build still
         * change the returned object.
         */
        public CopyShareData build() {
            return shareData;
        }
    }
}
