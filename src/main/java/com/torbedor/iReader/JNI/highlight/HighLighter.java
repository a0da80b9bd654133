/*
 * Four fully opaque ARGB colour constants for highlight lines; each value starts with alpha byte
 * 0xff.
 */
package com.torbedor.iReader.JNI.highlight;

public class HighLighter {
    public final static int LINE_COLOR_GREEN = 0xff56bb36;
    public final static int LINE_COLOR_PURPLE = 0xffa45fdf;

    public final static int LINE_COLOR_ORANGE = 0xffff7200;
    public final static int LINE_COLOR_BLUE = 0xff42a9f1;
}
