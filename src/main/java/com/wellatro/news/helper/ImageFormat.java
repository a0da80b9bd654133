package com.wellatro.news.helper;

/** The format an image is asked for from the image service. */
public enum ImageFormat {
    PNG,
    GIF,
    // A small still picture, such as the first frame of a gif.
    THUMBNAIL
}
