package unnamed;

import android.text.TextUtils;

/**
 * A local file's path as the address a web view loads: a path from the root gets "file://".
 */
public class FilePathParser implements ValueParser<String> {

    @Override
    public boolean canAppliedTo(String value) {
        return !TextUtils.isEmpty(value) && !AttrValue.TAG.equals(value);
    }

    @Override
    public String apply(String value) {
        return value.startsWith("/") ? "file://" + value : value;
    }
}
