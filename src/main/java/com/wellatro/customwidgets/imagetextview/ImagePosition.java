package com.wellatro.customwidgets.imagetextview;

/** Where the image stands beside the text; the attribute value is the ordinal. */
public enum ImagePosition {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM;

    /** The position of an attribute value; values out of range give LEFT. */
    public static ImagePosition getPosition(int ordinal) {
        ImagePosition[] values = values();
        return ordinal >= 0 && ordinal < values.length ? values[ordinal] : LEFT;
    }
}
