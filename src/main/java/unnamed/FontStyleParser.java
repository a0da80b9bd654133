/*
 * Maps the four style names to Typeface style constants. canAppliedTo checks a name before apply
 * converts it.
 */
package unnamed;

import android.graphics.Typeface;
import java.util.HashMap;
import java.util.Map;

/**
 * A font style: "normal", "bold", "italic" or "boldItalic".
 */
public class FontStyleParser implements ValueParser<Integer> {

    private static final Map<String, Integer> VALUES = new HashMap<>();

    static {
        VALUES.put("normal", Typeface.NORMAL);
        VALUES.put("bold", Typeface.BOLD);
        VALUES.put("italic", Typeface.ITALIC);
        VALUES.put("boldItalic", Typeface.BOLD_ITALIC);
    }

    @Override
    public boolean canAppliedTo(String value) {
        return VALUES.containsKey(value);
    }

    @Override
    public Integer apply(String value) {
        // An unknown name gives null, so check with canAppliedTo first. Matching is
        // case-sensitive, so "Bold" is rejected.
        return VALUES.get(value);
    }
}
