package com.wellatro.share2;

/**
 * What a share carries: a web page with text (the default) or a single image.
 */
public enum YdShareDataType {
    DEFAULT,
    IMAGE
}
