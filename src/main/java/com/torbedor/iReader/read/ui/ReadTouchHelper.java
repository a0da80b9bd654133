package com.torbedor.iReader.read.ui;

/**
 * The reader's touch helper slot (touches go through BookTouchListener).
 */
public class ReadTouchHelper {
}
