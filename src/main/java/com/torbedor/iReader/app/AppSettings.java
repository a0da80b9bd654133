package com.torbedor.iReader.app;

/**
 * Settings of the reader's debug (DG) page that other parts read.
 */
public class AppSettings {
    /** Which topic (message) server is checked: 1 the debug one, 3 the formal one. */
    public static int checkTopicType = 3;
}
