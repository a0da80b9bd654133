/*
 * Parcelable record for a sticker pack: identity, entry points, category, download URL, display
 * and edit sizes, grid rows and columns, order, icon, descriptions, prices, free and owned flags,
 * update time and its list of EmotInfo stickers. The Parcel constructor and writeToParcel use one
 * shared order that differs from the declaration order.
 */
package com.torbedor.iReader.ui.view.widget.editor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class EmotPackInfo implements Parcelable {
    public int           id;               // 表情包id
    public String        name;             // 名称
    public String        support_entrace;  // 支持的入口
    public int           type;             // 表情分类
    public String        pack_url;         // 表情包下载地址
    public int           show_width;       // 表情包展示的宽
    public int           show_height;      // 表情包展示的高
    public int           edit_width;       // 表情包编辑时展示的宽
    public int           edit_height;      // 表情包编辑时展示的高
    public int           row;              // 行数
    public int           col;              // 表情列数
    public int           order;            // 显示顺序
    public String        icon;             // 表情包icon
    public String        desc1;            // 表情包说明
    public String        desc2;            // 表情包说明
    public String        base_price;       // 未优惠前价格
    public String        amount;           // 金额
    public int           is_free;          // 是否为免费
    public int           own;              // 是否已经拥有
    public long          updated_time;     // 最后更新时间
    /**
     * May be null. writeTypedList and createTypedArrayList carry the null case, so a null list
     * comes back null after parceling.
     */
    public List<EmotInfo> sticker_info;     // 表情包对应的数据

    public EmotPackInfo() {

    }

    /**
     * Reads in writeToParcel order, which puts sticker_info before updated_time even though the
     * fields are declared the other way round.
     */
    public EmotPackInfo(Parcel in) {
        id = in.readInt();
        name = in.readString();
        support_entrace = in.readString();

        type = in.readInt();
        pack_url = in.readString();
        show_width = in.readInt();
        show_height = in.readInt();
        edit_width = in.readInt();
        edit_height = in.readInt();

        row = in.readInt();
        col = in.readInt();
        order = in.readInt();
        icon = in.readString();
        desc1 = in.readString();
        desc2 = in.readString();
        base_price = in.readString();
        amount = in.readString();
        is_free = in.readInt();
        own = in.readInt();
        // Each EmotInfo element is rebuilt through EmotInfo.CREATOR.
        sticker_info = in.createTypedArrayList(EmotInfo.CREATOR);
        updated_time = in.readLong();
    }

    public static final Creator<EmotPackInfo> CREATOR = new EmotPackInfoCreator();


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any change in order or type here must be mirrored in the Parcel constructor, or all later
     * fields are read from the wrong place.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(support_entrace);

        dest.writeInt(type);
        dest.writeString(pack_url);
        dest.writeInt(show_width);
        dest.writeInt(show_height);
        dest.writeInt(edit_width);
        dest.writeInt(edit_height);

        dest.writeInt(row);
        dest.writeInt(col);
        dest.writeInt(order);
        dest.writeString(icon);
        dest.writeString(desc1);
        dest.writeString(desc2);
        dest.writeString(base_price);
        dest.writeString(amount);
        dest.writeInt(is_free);
        dest.writeInt(own);
        dest.writeTypedList(sticker_info);
        dest.writeLong(updated_time);
    }
}
