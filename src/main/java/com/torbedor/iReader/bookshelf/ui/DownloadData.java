package com.torbedor.iReader.bookshelf.ui;

import java.io.Serializable;

/**
 * What the shelf hears about book downloads: the book a progress message is about (Info), and a
 * running download task (Task).
 */
public class DownloadData {

    public static class Info implements Serializable {
        public String filePath;
    }

    public static class Task {
        public String filePath;
        public boolean finished;

        public void finish() {
            finished = true;
        }
    }
}
