/*
 * Turns a size string into a layout-params integer. The two keywords become ViewGroup constants,
 * and every other string goes to the pixel parser.
 */
package unnamed;

import android.view.ViewGroup;

/**
 * A width or height: "match_parent", "wrap_content" or a length (see PixelValueParser).
 */
public class SizeValueParser implements ValueParser<Integer> {

    private final PixelValueParser pixels = new PixelValueParser();

    @Override
    public boolean canAppliedTo(String value) {
        return "match_parent".equals(value) || "wrap_content".equals(value) || pixels.canAppliedTo(value);
    }

    @Override
    public Integer apply(String value) {
        // Keywords are matched exactly and case-sensitively, and before the pixel parser, so it
        // never sees them.
        if ("match_parent".equals(value)) {
            return ViewGroup.LayoutParams.MATCH_PARENT;
        }
        if ("wrap_content".equals(value)) {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        return pixels.apply(value);
    }
}
