/*
 * Parcelable payload with a title and content. Its only constructor reads from a parcel, so in
 * this class instances come from CREATOR, and the base share type is read first.
 */
package com.wellatro.share2.sharedata;

import android.os.Parcel;
import android.os.Parcelable;

public class YouDaoShareData extends BaseShareData {

    public String title;

    public String content;

    public static final Parcelable.Creator<YouDaoShareData> CREATOR
            = new Parcelable.Creator<YouDaoShareData>() {

        @Override
        public YouDaoShareData createFromParcel(Parcel source) {
            return new YouDaoShareData(source);
        }

        @Override
        public YouDaoShareData[] newArray(int size) {
            return new YouDaoShareData[size];
        }

    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Title then content after the base type name, matching the read order of the parcel
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeString(content);
    }

    public YouDaoShareData(Parcel source) {
        super(source);
        title = source.readString();
        content = source.readString();
    }
}
