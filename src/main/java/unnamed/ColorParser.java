/*
 * Parses colours with Color.parseColor after trimming. canAppliedTo tries that parse and answers
 * false on any RuntimeException, while apply lets the exception through.
 */
package unnamed;

import android.graphics.Color;

/**
 * A colour: "#rrggbb", "#aarrggbb" or a colour name.
 */
public class ColorParser implements ValueParser<Integer> {

    @Override
    public boolean canAppliedTo(String value) {
        try {
            // A null value fails at trim with a NullPointerException, which is caught too and
            // gives false.
            Color.parseColor(value.trim());
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    @Override
    public Integer apply(String value) {
        return Color.parseColor(value.trim());
    }
}
