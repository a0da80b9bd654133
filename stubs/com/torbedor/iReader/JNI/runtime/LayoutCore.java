package com.torbedor.iReader.JNI.runtime;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.read.ui.BookView;

/**
 * Stands in for the Java side of the native layout engine bound to a book view (see {@link core}).
 */
public class LayoutCore extends core {

    public final BookView mView;

    public LayoutCore(BookView view) {
        mView = view;
    }
}
