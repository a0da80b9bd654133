/*
 * An InputFilter that caps the field length by keeping only as much of each insertion as still
 * fits.
 */
package com.torbedor.iReader.tools;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Limits the input to max characters,; text that doesn't fit is
 * cut.
 */
public class MaxLengthFilter implements InputFilter {
    private final int mMax;

    public MaxLengthFilter(int max) {
        mMax = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Room left is max minus the text that stays after dest[dstart, dend) is replaced. With
        // max 10, dest length 8 and 2 characters replaced, the room is 4.
        int keep = mMax - (dest.length() - (dend - dstart));
        if (keep <= 0) {
            return "";
        }
        if (keep >= end - start) {
            // Returning null tells the framework to accept source unchanged.
            return null;
        }
        return source.subSequence(start, start + keep);
    }
}
