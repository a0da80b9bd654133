package com.torbedor.iReader.JNI.parser;

/**
 * A catalog entry of a serialized epub: besides the EBK3 fields, the chapter's files, and per
 * file word counts and sizes, each list joined with ';'.
 */
public class SerialEpubChapterItem extends EBK3ChapterItem {
    public String mChapFiles;
    public String mChapWords;
    public String mChapSizes;
}
