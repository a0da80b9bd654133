/*
 * Parcelable record for an inserted image: display URL, saved URL, size, local path and mCircleId.
 * The record is valid once both URLs are present, and the Parcel constructor reads fields in
 * writeToParcel order.
 */
package com.torbedor.iReader.ui.view.widget.editor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.torbedor.iReader.tools.StringUtil;

public class ImgInsertInfo implements Parcelable {
    public String showImgurl;             // 上传或者编辑时展示图片地址
    public String saveImgurl;             // 保存的图片地址
    public int    width;                  // 图片宽
    public int    height;                 // 图片高
    public String mLocalPath;             // 本地图片路径
    public String mCircleId;

    /**
     * True only when both the display URL and the saved URL are non-empty; width, height and local
     * path are not checked.
     */
    public boolean isValid() {

        return !StringUtil.isEmpty(showImgurl) && !StringUtil.isEmpty(saveImgurl);

    }

    public ImgInsertInfo() {

    }

    /**
     * Read order must match writeToParcel exactly: two URLs, width, height, local path, mCircleId.
     */
    public ImgInsertInfo(Parcel in) {

        showImgurl = in.readString();
        saveImgurl = in.readString();
        width = in.readInt();
        height = in.readInt();
        mLocalPath = in.readString();
        mCircleId = in.readString();
    }

    public static final Creator<ImgInsertInfo> CREATOR = new ImgInsertInfoCreator();


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(showImgurl);
        dest.writeString(saveImgurl);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(mLocalPath);
        dest.writeString(mCircleId);
    }
}
