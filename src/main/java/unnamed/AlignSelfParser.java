/*
 * Maps the flexbox align-self names to AlignSelf constants through one fixed lookup table, filled
 * once when the class loads.
 */
package unnamed;

import com.google.android.flexbox.AlignSelf;
import java.util.HashMap;
import java.util.Map;

/**
 * A flexbox item's cross-axis alignment: "auto", "flexStart", "flexEnd", "center", "baseline" or "stretch".
 */
public class AlignSelfParser implements ValueParser<Integer> {

    private static final Map<String, Integer> VALUES = new HashMap<>();

    static {
        VALUES.put("auto", AlignSelf.AUTO);
        VALUES.put("flexStart", AlignSelf.FLEX_START);
        VALUES.put("flexEnd", AlignSelf.FLEX_END);
        VALUES.put("center", AlignSelf.CENTER);
        VALUES.put("baseline", AlignSelf.BASELINE);
        VALUES.put("stretch", AlignSelf.STRETCH);
    }

    @Override
    public boolean canAppliedTo(String value) {
        return VALUES.containsKey(value);
    }

    @Override
    public Integer apply(String value) {
        // Names are case-sensitive, and an unknown name gives null rather than an error.
        return VALUES.get(value);
    }
}
