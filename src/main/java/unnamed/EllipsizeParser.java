/*
 * Maps the strings "head", "middle" and "tail" to TruncateAt START, MIDDLE and END. Callers should
 * check canAppliedTo first, because apply returns null for any other string, including null.
 */
package unnamed;

import android.text.TextUtils;
import java.util.HashMap;
import java.util.Map;

/**
 * Where a text too long is cut: "head", "middle" or "tail".
 */
public class EllipsizeParser implements ValueParser<TextUtils.TruncateAt> {

    private static final Map<String, TextUtils.TruncateAt> VALUES = new HashMap<>();

    static {
        VALUES.put("head", TextUtils.TruncateAt.START);
        VALUES.put("middle", TextUtils.TruncateAt.MIDDLE);
        VALUES.put("tail", TextUtils.TruncateAt.END);
    }

    @Override
    public boolean canAppliedTo(String value) {
        return VALUES.containsKey(value);
    }

    @Override
    public TextUtils.TruncateAt apply(String value) {
        return VALUES.get(value);
    }
}
