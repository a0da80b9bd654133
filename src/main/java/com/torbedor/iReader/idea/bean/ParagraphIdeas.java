package com.torbedor.iReader.idea.bean;

import com.torbedor.iReader.JNI.runtime.BookHighLight;

import java.util.ArrayList;

/**
 * The marked passages (with their ideas) of one paragraph.
 */
public class ParagraphIdeas extends ArrayList<BookHighLight> {
}
