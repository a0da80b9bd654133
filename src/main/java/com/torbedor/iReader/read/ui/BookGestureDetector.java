package com.torbedor.iReader.read.ui;

import android.view.GestureDetector;

import com.torbedor.iReader.app.APP;

/**
 * The reader's gesture detector over the book view.
 */
public class BookGestureDetector extends GestureDetector {

    public BookGestureDetector(GestureDetector.OnGestureListener listener) {
        super(APP.getAppContext(), listener);
    }
}
