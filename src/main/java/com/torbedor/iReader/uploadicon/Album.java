/*
 * Parcelable record for either an album or a single photo, passed between the upload screens as
 * the "Album" intent extra. mImageType picks the style, 0 (SHOW_ALUME_STYLE) or 1
 * (SHOW_PHOTO_STYLE), and the item size getters branch on it. The constructors fill different
 * subsets of the fields and leave the rest at their defaults. Equality and hashing use mAlbumId
 * alone.
 */
package com.torbedor.iReader.uploadicon;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.torbedor.iReader.app.DeviceInfor;

public class Album implements Parcelable {
    public static final Creator<Album> CREATOR = new AlbumCreator();
    public static final String Object = "Album";
    public static final int SHOW_ALUME_STYLE = 0;
    public static final int SHOW_PHOTO_STYLE = 1;
    public int mAlbumId;
    public String mAlbumName;
    public String mCoverUrl;
    public int mHeight;
    public String mId;
    public String mMimeType;
    public String mNamePic;
    public int mNum = 1;
    public int mOrientation = 0;
    public int mPhotoHeight;
    public int mPhotoWidth;
    public int mPosition = 0;
    public int mWidth;
    public int mImageType = 0;
    public boolean hasThum;
    public Uri uri;
    public Uri uri_Thum;

    public Album() {
    }

    public boolean isPhotoStyle() {
        return this.mImageType == 1;
    }

    public int getItemHeight() {
        // Album style is a third of the display width and photo style six twenty-sixths; on a
        // 1080-pixel display that is 360 or 249.
        return this.mImageType == 0 ? DeviceInfor.DisplayWidth() / 3 : (DeviceInfor.DisplayWidth() * 6) / 26;
    }

    public int getItemWidth() {
        // Album style takes three quarters of mWidth, so 400 becomes 300; photo style uses mWidth
        // as is.
        return this.mImageType == 0 ? (this.mWidth * 3) / 4 : this.mWidth;
    }

    public Album(String id, int albumId, String name, String fileName, int type) {
        this.mId = id;
        this.mAlbumId = albumId;
        this.mAlbumName = name;
        this.mCoverUrl = fileName;
        this.mImageType = type;
    }

    public Album(String id, String path, String name, String picname, int type) {
        this.mId = id;
        this.mCoverUrl = path;
        this.mAlbumName = name;
        this.mNamePic = picname;
        this.mImageType = type;
    }

    public Album(String id, String path, String name, String picname, int type, int width, int height, String mimeType) {
        this.mId = id;
        this.mCoverUrl = path;
        this.mAlbumName = name;
        this.mNamePic = picname;
        this.mImageType = type;
        this.mPhotoWidth = width;
        this.mPhotoHeight = height;
        this.mMimeType = mimeType;
    }

    /**
     * Takes a bare file path, as the edit screen passes; the ids, names and sizes stay at their
     * defaults, and the type stays 0.
     */
    public Album(String path, String mimeType, String picname) {
        this.mCoverUrl = path;
        this.mMimeType = mimeType;
        this.mNamePic = picname;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Album)) {
            return false;
        }
        if (this.mAlbumId == ((Album) obj).mAlbumId) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.mAlbumId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.mId);
        out.writeString(this.mAlbumName);
        out.writeString(this.mNamePic);
        out.writeString(this.mCoverUrl);
        out.writeInt(this.mNum);
        out.writeInt(this.mImageType);
        out.writeValue(Boolean.valueOf(this.hasThum));
        out.writeValue(this.uri);
        out.writeValue(this.uri_Thum);
    }

    /**
     * Also stores the parsed Uri in uri, so a later writeToParcel includes it.
     */
    public Uri parseUri() {
        this.uri = Uri.parse(this.mCoverUrl);
        return this.uri;
    }

    public Uri getUriThum() {
        return this.uri_Thum;
    }

    public void setUriThum(Uri uri_thum) {
        this.uri_Thum = uri_thum;
    }
}
