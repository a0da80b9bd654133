/*
 * A Parcelable model of one note. It holds the note's counters, like and author flags, the circle
 * it belongs to, the poster, extended quote info, a rel string and a type. writeToParcel and the
 * Parcel constructor handle the same fields in the same order and with the same types, so a field
 * added to one must be added at the same position in the other. setContent also caches a Spanned
 * rendering of the HTML content in remarkFormat. That cache is not parceled, and the Parcel
 * constructor assigns content directly, so remarkFormat is null after unparceling until setContent
 * is called.
 */
package com.torbedor.iReader.idea.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spanned;

import com.torbedor.iReader.tools.StringUtil;
import com.torbedor.iReader.ui.view.widget.editor.ZyEditorHelper;

/**
 * @describe: 具体想法内容
 */
public class Note implements Parcelable, UITypeProvider {

    public int id;
    public boolean liked;
    public int reply_num;
    public int like_num;
    /**
     * Stored as an int; isAuthor is true only when it is exactly 1, so a value of 2 reads as
     * false.
     */
    public int is_author;
    public String name;
    public String ts;
    public String content;
    public NoteCircle circle;
    public User user;
    public ExtendInfo ext;
    public String rel;

    public int getId() {
        return id;
    }

    public boolean isLiked() {
        return liked;
    }

    public int getReplyNum() {
        return reply_num;
    }

    public int getLikeNum() {
        return like_num;
    }

    public boolean isAuthor() {
        return is_author == 1;
    }

    public String getName() {
        return name;
    }

    public String getTs() {
        return ts;
    }

    public String getContent() {
        return content;
    }

    public NoteCircle getCircle() {
        return circle;
    }

    public User getUser() {
        return user;
    }

    public ExtendInfo getExt() {
        return ext;
    }

    public String getRel() {
        return rel;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setReplyNum(int reply_num) {
        this.reply_num = reply_num;
    }

    public void setLikeNum(int like_num) {
        this.like_num = like_num;
    }

    public void setIsAuthor(int is_author) {
        this.is_author = is_author;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public static final int NOTE_TYPE_NORMAL = 0;
    public static final int NOTE_TYPE_FIRST = 1;

    /**
     * Defaults to normal and is written last in the parcel.
     */
    public int type = NOTE_TYPE_NORMAL;//想法类型，见NOTE_TYPE_NORMAL、NOTE_TYPE_FIRST

    public Note() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        // The boolean is written as a byte, 1 or 0, and read back as true for any non-zero byte.
        dest.writeByte(this.liked ? (byte) 1 : (byte) 0);
        dest.writeInt(this.reply_num);
        dest.writeInt(this.like_num);
        dest.writeInt(this.is_author);
        dest.writeString(this.name);
        dest.writeString(this.ts);
        dest.writeString(this.content);
        dest.writeParcelable(this.circle, flags);
        dest.writeParcelable(this.user, flags);
        dest.writeParcelable(this.ext, flags);
        dest.writeString(this.rel);
        dest.writeInt(this.type);
    }

    public Note(Parcel in) {
        this.id = in.readInt();
        this.liked = in.readByte() != 0;
        this.reply_num = in.readInt();
        this.like_num = in.readInt();
        this.is_author = in.readInt();
        this.name = in.readString();
        this.ts = in.readString();
        this.content = in.readString();
        this.circle = in.readParcelable(NoteCircle.class.getClassLoader());
        this.user = in.readParcelable(User.class.getClassLoader());
        this.ext = in.readParcelable(ExtendInfo.class.getClassLoader());
        this.rel = in.readString();
        this.type = in.readInt();
    }

    public static final Creator<Note> CREATOR = new NoteCreator() ;


    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    /**
     * Filled only by setContent, never by direct assignment to content or by unparceling.
     */
    public Spanned remarkFormat;

    public void setContent(String content) {
        this.content = content;
        // Empty content leaves remarkFormat null instead of parsing it.
        this.remarkFormat = StringUtil.isEmpty(content) ? null : ZyEditorHelper.fromHtml(content);
    }

    public void setRel(String rel) {
        this.rel = rel;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCircle(NoteCircle circle) {
        this.circle = circle;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setExt(ExtendInfo ext) {
        this.ext = ext;
    }

    @Override
    public int getUIType() {
        // Every note reports the fixed UI type 5, whatever its own type field holds.
        return 5;
    }
}
