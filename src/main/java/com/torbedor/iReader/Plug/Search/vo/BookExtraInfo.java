/*
 * Carries one book's id, name, publisher, category and author JSON across Android Parcels.
 * writeToParcel() writes the seven fields in a fixed order, and the Parcel constructor reads them
 * back in that same order. CREATOR hands unparceling to BookExtraInfoCreator, which calls that
 * constructor.
 */
package com.torbedor.iReader.Plug.Search.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class BookExtraInfo implements Parcelable {
    public int bookId;
    public String bookName;
    public int publisherId;
    public String publisher;
    public int categoryId;
    public String categoryName;
    public String authorJson;

    public BookExtraInfo(int bookId, String bookName, int publisherId, String publisher, int categoryId, String categoryName,
                         String authorJson) {
        this.bookId = bookId;
        this.bookName = bookName;
        this.publisherId = publisherId;
        this.publisher = publisher;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.authorJson = authorJson;
    }

    /**
     * The reads must follow writeToParcel() exactly (int, string, int, string, int, string,
     * string); reordering either side gives fields the wrong values.
     */
    public BookExtraInfo(Parcel source) {
        this.bookId = source.readInt();
        this.bookName = source.readString();
        this.publisherId = source.readInt();
        this.publisher = source.readString();
        this.categoryId = source.readInt();
        this.categoryName = source.readString();
        this.authorJson = source.readString();
    }

    @Override
    public int describeContents() {
        // 0 tells Android that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bookId);
        dest.writeString(bookName);
        dest.writeInt(publisherId);
        dest.writeString(publisher);
        dest.writeInt(categoryId);
        dest.writeString(categoryName);
        dest.writeString(authorJson);
    }

    /**
     * Android finds the unparceling factory only through a public static final field named
     * CREATOR.
     */
    public static final Parcelable.Creator<BookExtraInfo> CREATOR = new BookExtraInfoCreator();
}
