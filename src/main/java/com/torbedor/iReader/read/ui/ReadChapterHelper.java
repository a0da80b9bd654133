package com.torbedor.iReader.read.ui;

/**
 * The reader's chapter helper slot (chapter loading goes through the fragment's messages).
 */
public class ReadChapterHelper {
}
