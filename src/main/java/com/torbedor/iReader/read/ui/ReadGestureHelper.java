package com.torbedor.iReader.read.ui;

/**
 * The reader's gesture helper slot (gestures go through BookBrowserFragment.BookGestureListener).
 */
public class ReadGestureHelper {
}
