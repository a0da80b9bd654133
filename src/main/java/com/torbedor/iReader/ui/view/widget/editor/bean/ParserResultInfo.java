/*
 * Result of parsing editor content: the text, a builder, draft ext data, and lists of inserted
 * books and images that addBook and addImg fill. getBooksFormated and getImgsFormated turn the
 * lists into comma-joined strings. The Parcel constructor and writeToParcel carry the fields in
 * one shared order.
 */
package com.torbedor.iReader.ui.view.widget.editor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import unnamed.BookInsertWrapper;
import unnamed.ImgInsertWrapper;

public class ParserResultInfo implements Parcelable {

    public String                content;      // 编辑的字符串内容
    public StringBuilder         contentBuilder;
    public String                draftExt;     // 草稿ext数据
    /**
     * Both lists stay null until the first successful add, and a null list round-trips through
     * parceling as null.
     */
    public List<BookInsertInfo>  bookList;     // 插入的图书列表
    public List<ImgInsertInfo>   picList;      // 插入的图片列表

    public ParserResultInfo() {
        content = "";
        contentBuilder = new StringBuilder();
        bookList = null;
        picList = null;
    }

    /**
     * Accepts only a wrapper whose book has a positive bookId. It returns the list size after
     * adding, which is the 1-based position of the new entry (the first book returns 1), or -1
     * when rejected. Duplicates are not filtered.
     */
    public int addBook(BookInsertWrapper bookInsertWrapper) {
        if (bookInsertWrapper != null && bookInsertWrapper.getBookInfo() != null && bookInsertWrapper.getBookInfo().bookId > 0) {
            if (bookList == null) {
                bookList = new ArrayList<>();
            }
            bookList.add(bookInsertWrapper.getBookInfo());
            return bookList.size();
        }
        return -1;
    }


    /**
     * Accepts any wrapper with non-null image info and does not check isValid. It returns the new
     * list size, or -1 when rejected.
     */
    public int addImg(ImgInsertWrapper imgInsertWrapper) {
        if (imgInsertWrapper != null && imgInsertWrapper.getImgInfo() != null) {
            if (picList == null) {
                picList = new ArrayList<>();
            }
            picList.add(imgInsertWrapper.getImgInfo());
            return picList.size();
        }
        return -1;
    }


    /**
     * Joins book ids with commas, each prefixed with B: ids 12 and 34 give B12,B34. Returns an
     * empty string when there are no books.
     */
    public String getBooksFormated() {
        if (bookList != null && bookList.size() > 0) {
            StringBuilder tmp = new StringBuilder();
            for (BookInsertInfo mbook : bookList) {
                if (tmp.length() > 0) {
                    tmp.append(",");
                }
                tmp.append("B").append(mbook.bookId);
            }
            return tmp.toString();
        }
        return "";
    }

    /**
     * Joins saveImgurl values with commas; StringBuilder appends a null URL as the text null.
     */
    public String getImgsFormated() {
        if (picList != null && picList.size() > 0) {
            StringBuilder tmp = new StringBuilder();
            for (ImgInsertInfo mPic : picList) {
                if (tmp.length() > 0) {
                    tmp.append(",");
                }
                tmp.append(mPic.saveImgurl);
            }
            return tmp.toString();
        }
        return "";
    }


    /**
     * contentBuilder travels as a Serializable; the read order must match writeToParcel, with
     * draftExt last.
     */
    public ParserResultInfo(Parcel in) {
        content = in.readString();
        contentBuilder = (StringBuilder) in.readSerializable();
        bookList = in.createTypedArrayList(BookInsertInfo.CREATOR);
        picList = in.createTypedArrayList(ImgInsertInfo.CREATOR);

        draftExt = in.readString();
    }

    public static final Creator<ParserResultInfo> CREATOR = new ParserResultInfoCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(content);
        dest.writeSerializable(contentBuilder);
        dest.writeTypedList(bookList);
        dest.writeTypedList(picList);
        dest.writeString(draftExt);

    }
}
