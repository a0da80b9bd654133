/*
 * Maps the four side words to ImagePosition ordinals through a fixed table.
 */
package unnamed;

import com.wellatro.customwidgets.imagetextview.ImagePosition;
import java.util.HashMap;
import java.util.Map;

/**
 * Where an image stands beside its text: "left", "top", "right" or "bottom" (an ImagePosition ordinal).
 */
public class ImagePositionParser implements ValueParser<Integer> {

    private static final Map<String, Integer> VALUES = new HashMap<>();

    static {
        VALUES.put("left", ImagePosition.LEFT.ordinal());
        VALUES.put("top", ImagePosition.TOP.ordinal());
        VALUES.put("right", ImagePosition.RIGHT.ordinal());
        VALUES.put("bottom", ImagePosition.BOTTOM.ordinal());
    }

    @Override
    public boolean canAppliedTo(String value) {
        // Matching is exact and case-sensitive, so "Left" or " left" is rejected.
        return VALUES.containsKey(value);
    }

    @Override
    public Integer apply(String value) {
        // Returns null for any word not in the table, so callers check canAppliedTo first.
        return VALUES.get(value);
    }
}
