/*
 * Result of a DRM request for one book chapter, holding the result code, message, message type and
 * status.
 */
package com.torbedor.iReader.core.serializedEpub.bean;

public class DrmResultInfo {
    public int     bookId;
    public int     code;
    public int     msgType;
    public int     chapterId;
    public String  msg;
    public int     mStatus;

    /**
     * Argument order differs from the field order: code and msg come first, then the ids, msgType
     * and status.
     */
    public DrmResultInfo(int code, String msg, int bookId, int chapterId, int msgType, int status) {
        this.code = code;
        this.msg = msg;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.msgType = msgType;
        this.mStatus = status;
    }

    /**
     * This overload never sets msgType, so it stays at its default of 0.
     */
    public DrmResultInfo(int code, String msg, int bookId, int chapterId, int status) {
        this.code = code;
        this.msg = msg;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.mStatus = status;
    }

    /**
     * Prints mStatus under the label "status".
     */
    @Override
    public String toString() {
        return "DrmResultInfo{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", bookId=" + bookId +
                ", chapterId=" + chapterId +
                ", msgType=" + msgType +
                ", status=" + mStatus +
                '}';
    }
}
