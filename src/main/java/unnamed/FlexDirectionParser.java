/*
 * Maps four direction names to FlexDirection constants: canAppliedTo tests a name, and apply looks
 * it up.
 */
package unnamed;

import com.google.android.flexbox.FlexDirection;
import java.util.HashMap;
import java.util.Map;

/**
 * A flexbox's direction: "row", "rowReverse", "column" or "columnReverse".
 */
public class FlexDirectionParser implements ValueParser<Integer> {

    private static final Map<String, Integer> VALUES = new HashMap<>();

    static {
        VALUES.put("row", FlexDirection.ROW);
        VALUES.put("rowReverse", FlexDirection.ROW_REVERSE);
        VALUES.put("column", FlexDirection.COLUMN);
        VALUES.put("columnReverse", FlexDirection.COLUMN_REVERSE);
    }

    @Override
    public boolean canAppliedTo(String value) {
        // The match is exact and case-sensitive, so "Row" is rejected.
        return VALUES.containsKey(value);
    }

    @Override
    public Integer apply(String value) {
        // Returns null for a name not in the map; canAppliedTo tells in advance whether that will
        // happen.
        return VALUES.get(value);
    }
}
