package com.torbedor.iReader.JNI.engine;

import java.util.ArrayList;

/**
 * Stands in for the book layout engine's (native library) image gallery of a book page: image files with their titles.
 */
public class JNIGalleryImageInfo {
    public ArrayList<String> images = new ArrayList<String>();
    public ArrayList<String> mainTitles = new ArrayList<String>();
    public ArrayList<String> subTitles = new ArrayList<String>();

    public ArrayList<String> getGalleryImages() {
        return images;
    }

    public ArrayList<String> getGalleryMainTitles() {
        return mainTitles;
    }

    public ArrayList<String> getGallerySubTitles() {
        return subTitles;
    }
}
