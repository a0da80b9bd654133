/*
 * Parses the texts "true" and "false" in any letter case.
 */
package unnamed;

/**
 * "true" or "false".
 */
public class BooleanValueParser implements ValueParser<Boolean> {

    @Override
    public boolean canAppliedTo(String value) {
        return "true".equalsIgnoreCase(value) || "false".equalsIgnoreCase(value);
    }

    @Override
    public Boolean apply(String value) {
        // Any other text, or null, gives false, so check canAppliedTo first.
        return "true".equalsIgnoreCase(value);
    }
}
