/*
 * Maps a list direction word to RecyclerView's orientation constant through a fixed two-entry
 * table.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import java.util.HashMap;
import java.util.Map;

/**
 * A list's direction: "horizontal" or "vertical".
 */
public class OrientationValueParser implements ValueParser<Integer> {

    private static final Map<String, Integer> VALUES = new HashMap<>();

    static {
        VALUES.put("horizontal", RecyclerView.HORIZONTAL);
        VALUES.put("vertical", RecyclerView.VERTICAL);
    }

    /**
     * Matching is exact and case-sensitive; apply gives null for any word this rejects.
     */
    @Override
    public boolean canAppliedTo(String value) {
        return VALUES.containsKey(value);
    }

    @Override
    public Integer apply(String value) {
        return VALUES.get(value);
    }
}
