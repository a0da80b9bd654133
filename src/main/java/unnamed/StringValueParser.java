/*
 * Accepts any non-null text and hands it back unchanged as the parsed value.
 */
package unnamed;

/**
 * A text, as it is.
 */
public class StringValueParser implements ValueParser<String> {

    @Override
    public boolean canAppliedTo(String value) {
        return value != null;
    }

    @Override
    public String apply(String value) {
        return value;
    }
}
