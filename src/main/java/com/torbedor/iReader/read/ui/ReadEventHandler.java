package com.torbedor.iReader.read.ui;

/**
 * The reader's event handler slot (engine events reach BookBrowserFragment.handleMessage).
 */
public class ReadEventHandler {
}
