/*
 * Parcelable record for one sticker: id, name, display order, image URL, style, row count, custom
 * string, update time, owning pack id and valid flag. The Parcel constructor reads the fields in
 * exactly the order writeToParcel writes them.
 */
package com.torbedor.iReader.ui.view.widget.editor.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class EmotInfo implements Parcelable {
    public int    id;                 // 表情id
    public String name;               // 表情名称
    public int    order;              // 展示顺序
    public String sticker_url;        // 表情大图地址
    public int    style;              // 表情排版样式
    public int    row;                // 每行图片数
    public String sticker_str;        // 表情对应的自定义字符
    public long   updated_time;       // 最近更新时间
    public int    pack_id;            // 表情包id
    public int    valid;              // 是否有效

    public EmotInfo() {
    }

    public EmotInfo(Parcel in) {
        id = in.readInt();
        name = in.readString();
        order = in.readInt();
        sticker_url = in.readString();
        style = in.readInt();
        row = in.readInt();
        sticker_str = in.readString();
        updated_time = in.readLong();
        pack_id = in.readInt();
        valid = in.readInt();
    }

    /**
     * Building instances from a Parcel and creating arrays is left to EmotInfoCreator.
     */
    public static final Creator<EmotInfo> CREATOR = new EmotInfoCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here must stay identical to the Parcel constructor. A new field has to be
     * added at the same position in both places, or every later field reads from the wrong offset.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(order);
        dest.writeString(sticker_url);
        dest.writeInt(style);
        dest.writeInt(row);
        dest.writeString(sticker_str);
        dest.writeLong(updated_time);
        dest.writeInt(pack_id);
        dest.writeInt(valid);
    }
}
