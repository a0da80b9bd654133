/*
 * Parses a trimmed string as a Float; canAppliedTo reports whether apply would succeed.
 */
package unnamed;

/**
 * A decimal number.
 */
public class DecimalValueParser implements ValueParser<Float> {

    @Override
    public boolean canAppliedTo(String value) {
        // A null value throws from trim(), also caught here.
        try {
            Float.parseFloat(value.trim());
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    @Override
    public Float apply(String value) {
        return Float.parseFloat(value.trim());
    }
}
