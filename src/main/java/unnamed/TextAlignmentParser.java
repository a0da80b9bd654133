/*
 * Maps the three alignment words to Gravity values. Left and right also centre vertically; center
 * centres both ways.
 */
package unnamed;

import android.view.Gravity;
import java.util.HashMap;
import java.util.Map;

/**
 * A text's alignment as a gravity: "left", "center" or "right".
 */
public class TextAlignmentParser implements ValueParser<Integer> {

    private static final Map<String, Integer> VALUES = new HashMap<>();

    static {
        VALUES.put("left", Gravity.LEFT | Gravity.CENTER_VERTICAL);
        VALUES.put("center", Gravity.CENTER);
        VALUES.put("right", Gravity.RIGHT | Gravity.CENTER_VERTICAL);
    }

    @Override
    public boolean canAppliedTo(String value) {
        return VALUES.containsKey(value);
    }

    /**
     * Any other value, null included, returns null, so canAppliedTo should be checked first.
     */
    @Override
    public Integer apply(String value) {
        return VALUES.get(value);
    }
}
