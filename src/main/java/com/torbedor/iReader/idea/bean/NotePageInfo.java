/*
 * A Parcelable holder for the paging counters of a note list: current page, page size, total pages
 * and total records. The values are stored as given, and none is derived from or checked against
 * another; total_page is not worked out from total_record and page_size. The four ints are
 * parceled in declaration order.
 */
package com.torbedor.iReader.idea.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @describe: 想法列表的页码信息
 */
public class NotePageInfo implements Parcelable {

    public int current_page;
    public int page_size;
    public int total_page;
    public int total_record;

    public int getCurrentPage() {
        return current_page;
    }

    public int getPageSize() {
        return page_size;
    }

    public int getTotalPage() {
        return total_page;
    }

    public int getTotalRecord() {
        return total_record;
    }


    public void setCurrentPage(int current_page) {
        this.current_page = current_page;
    }

    public void setPageSize(int page_size) {
        this.page_size = page_size;
    }

    public void setTotalPage(int total_page) {
        this.total_page = total_page;
    }

    public void setTotalRecord(int total_record) {
        this.total_record = total_record;
    }

    /**
     * Every counter starts at 0 until it is set or unparceled.
     */
    public NotePageInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel holds four bare ints with no names, so the read order below must match this
        // write order.
        dest.writeInt(this.current_page);
        dest.writeInt(this.page_size);
        dest.writeInt(this.total_page);
        dest.writeInt(this.total_record);
    }

    public NotePageInfo(Parcel in) {
        // The fields are read back in exactly the order they were written.
        this.current_page = in.readInt();
        this.page_size = in.readInt();
        this.total_page = in.readInt();
        this.total_record = in.readInt();
    }

    public static final Creator<NotePageInfo> CREATOR = new NotePageInfoCreator() ;
}
