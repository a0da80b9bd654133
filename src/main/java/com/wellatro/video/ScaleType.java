/*
 * Three video scaling modes, each carrying an integer code in nativeInt.
 */
package com.wellatro.video;

public enum ScaleType {
    FIT_XY(0x00),
    CENTER_CROP(0x01),
    FIT_CENTER(0x02);
    public final int nativeInt;
    ScaleType(int nativeInt) {
        this.nativeInt = nativeInt;
    }
}
