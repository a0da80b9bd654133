/*
 * A Parcelable holder for five strings that describe the circle a note belongs to: image, type,
 * description, name and code. The type and code are kept as strings, with no parsing or checks.
 * The parcel layout is the five strings in declaration order, and the writer and the Parcel
 * constructor must keep that order.
 */
package com.torbedor.iReader.idea.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @describe: 想法：所在书圈信息
 */
public class NoteCircle implements Parcelable {

    public String image;
    public String circle_type;
    public String circle_desc;
    public String circle_name;
    public String circle_code;

    public String getImage() {
        return image;
    }

    public String getCircleType() {
        return circle_type;
    }

    public String getCircleDesc() {
        return circle_desc;
    }

    public String getCircleName() {
        return circle_name;
    }

    public String getCircleCode() {
        return circle_code;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setCircleType(String circle_type) {
        this.circle_type = circle_type;
    }

    public void setCircleDesc(String circle_desc) {
        this.circle_desc = circle_desc;
    }

    public void setCircleName(String circle_name) {
        this.circle_name = circle_name;
    }

    public void setCircleCode(String circle_code) {
        this.circle_code = circle_code;
    }


    /**
     * Leaves every field null until the setters or unparceling fill them.
     */
    public NoteCircle() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the order the Parcel constructor reads in.
        dest.writeString(this.image);
        dest.writeString(this.circle_type);
        dest.writeString(this.circle_desc);
        dest.writeString(this.circle_name);
        dest.writeString(this.circle_code);
    }

    public NoteCircle(Parcel in) {
        // The fields are read back in exactly the order writeToParcel wrote them, since the Parcel
        // carries no field names.
        this.image = in.readString();
        this.circle_type = in.readString();
        this.circle_desc = in.readString();
        this.circle_name = in.readString();
        this.circle_code = in.readString();
    }

    public static final Creator<NoteCircle> CREATOR = new NoteCircleCreator() ;
}
