/*
 * A book reference that can travel in a Parcel: writeToParcel writes the id, name, author and
 * cover in one order, and the Parcel constructor reads them back in that same order.
 */
package com.torbedor.iReader.ui.view.widget.editor.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A book put into an idea or post: its id, name, author and cover.
 */
public class BookInsertInfo implements Parcelable {

    public int bookId;
    public String bookName;
    public String author;
    public String pic;

    public BookInsertInfo() {
    }

    /**
     * The reads must keep the order of writeToParcel; swapping two strings would silently mix up
     * the name and the author.
     */
    public BookInsertInfo(Parcel in) {
        bookId = in.readInt();
        bookName = in.readString();
        author = in.readString();
        pic = in.readString();
    }

    public static final Creator<BookInsertInfo> CREATOR = new Creator<BookInsertInfo>() {
        @Override
        public BookInsertInfo createFromParcel(Parcel in) {
            return new BookInsertInfo(in);
        }

        @Override
        public BookInsertInfo[] newArray(int size) {
            return new BookInsertInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bookId);
        dest.writeString(bookName);
        dest.writeString(author);
        dest.writeString(pic);
    }
}
