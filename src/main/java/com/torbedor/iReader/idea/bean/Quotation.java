/*
 * A Parcelable record of the book passage that a note quotes. It holds the chapter and book
 * numbers, the chapter name, a summary and the time the passage was underlined. makeTime stays a
 * string and is never parsed. The parcel holds the two ints first and then the three strings.
 */
package com.torbedor.iReader.idea.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @describe: 想法：书籍信息
 */
public class Quotation implements Parcelable {

    public int chapter;//章节号
    public int book;//书籍id
    public String chapterName;//章节名
    public String summary;//摘要
    public String makeTime;//划线时间

    public int getChapter() {
        return chapter;
    }

    public int getBook() {
        return book;
    }

    public String getChapterName() {
        return chapterName;
    }

    public String getSummary() {
        return summary;
    }

    public String getMakeTime() {
        return makeTime;
    }


    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public void setBook(int book) {
        this.book = book;
    }

    public void setMakeTime(String makeTime) {
        this.makeTime = makeTime;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * Ints default to 0 and strings to null until they are set.
     */
    public Quotation() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The writer and the Parcel constructor must keep this exact order of two ints followed by
        // three strings.
        dest.writeInt(this.chapter);
        dest.writeInt(this.book);
        dest.writeString(this.chapterName);
        dest.writeString(this.summary);
        dest.writeString(this.makeTime);
    }

    public Quotation(Parcel in) {
        // The fields are read back in write order; a mismatch here would shift every later field.
        this.chapter = in.readInt();
        this.book = in.readInt();
        this.chapterName = in.readString();
        this.summary = in.readString();
        this.makeTime = in.readString();
    }

    public static final Creator<Quotation> CREATOR = new QuotationCreator() ;
}
