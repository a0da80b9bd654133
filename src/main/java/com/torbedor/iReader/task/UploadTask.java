package com.torbedor.iReader.task;

/**
 * One recorded task of a user waiting to be reported: a reading (book, chapter, operation, word
 * count) at a time stamp.
 */
public class UploadTask {
    public String user;
    public String bookId;
    public String chapterId;
    public String operation;
    public int wordCount;
    public long timeStamp;

    public UploadTask(String user, String bookId, String chapterId, String operation, int wordCount, long timeStamp) {
        this.user = user;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.operation = operation;
        this.wordCount = wordCount;
        this.timeStamp = timeStamp;
    }
}
