/*
 * A Parcelable page of notes. It holds a LinkedList of Note objects, a rel string, the book's note
 * count and the paging info. The list is parceled with writeList and rebuilt with readList using
 * Note's class loader, and the page info is nested as a parcelable. The reader always creates a
 * fresh LinkedList before filling it, so the list is non-null after unparceling.
 */
package com.torbedor.iReader.idea.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedList;

/**
 * @describe: 精彩想法列表信息
 */
public class WonderfulNoteInfo implements Parcelable {

    public LinkedList<Note> list;
    public String rel;
    public int noteCount;//书籍的书评数
    public NotePageInfo pageInfo;//页码信息

    public LinkedList<Note> getList() {
        return list;
    }

    public String getRel() {
        return rel;
    }

    public int getNoteCount() {
        return noteCount;
    }

    public NotePageInfo getPageInfo() {
        return pageInfo;
    }

    public void setList(LinkedList<Note> list) {
        this.list = list;
    }

    public void setRel(String rel) {
        this.rel = rel;
    }

    public void setNoteCount(int noteCount) {
        this.noteCount = noteCount;
    }

    public void setPageInfo(NotePageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public WonderfulNoteInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList records each element along with its type, which readList later resolves
        // through Note's class loader.
        dest.writeList(this.list);
        dest.writeString(this.rel);
        dest.writeInt(this.noteCount);
        dest.writeParcelable(this.pageInfo, flags);
    }

    public WonderfulNoteInfo(Parcel in) {
        // A fresh list is created first because readList only appends to the list it is given.
        this.list = new LinkedList<>();
        in.readList(this.list, Note.class.getClassLoader());
        this.rel = in.readString();
        this.noteCount = in.readInt();
        // The page info is read last, matching its place in writeToParcel, and may be null.
        this.pageInfo = in.readParcelable(NotePageInfo.class.getClassLoader());
    }

    public static final Creator<WonderfulNoteInfo> CREATOR = new WonderfulNoteInfoCreator() ;
}
