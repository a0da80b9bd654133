/*
 * Maps the five camel-case names to the flexbox JustifyContent constants through a fixed table,
 * and the lookups are case-sensitive.
 */
package unnamed;

import com.google.android.flexbox.JustifyContent;
import java.util.HashMap;
import java.util.Map;

/**
 * How a flexbox spreads its items: "flexStart", "flexEnd", "center", "spaceBetween" or "spaceAround".
 */
public class JustifyContentParser implements ValueParser<Integer> {

    private static final Map<String, Integer> VALUES = new HashMap<>();

    static {
        VALUES.put("flexStart", JustifyContent.FLEX_START);
        VALUES.put("flexEnd", JustifyContent.FLEX_END);
        VALUES.put("center", JustifyContent.CENTER);
        VALUES.put("spaceBetween", JustifyContent.SPACE_BETWEEN);
        VALUES.put("spaceAround", JustifyContent.SPACE_AROUND);
    }

    @Override
    public boolean canAppliedTo(String value) {
        // A null or unknown name fails here and makes apply return null; for example,
        // "space-between" matches nothing.
        return VALUES.containsKey(value);
    }

    @Override
    public Integer apply(String value) {
        return VALUES.get(value);
    }
}
