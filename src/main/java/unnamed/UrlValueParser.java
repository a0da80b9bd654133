package unnamed;

import android.text.TextUtils;

/**
 * An address (of an image, an animation); not empty.
 */
public class UrlValueParser implements ValueParser<String> {

    @Override
    public boolean canAppliedTo(String value) {
        return !TextUtils.isEmpty(value) && !AttrValue.TAG.equals(value);
    }

    @Override
    public String apply(String value) {
        return value.trim();
    }
}
