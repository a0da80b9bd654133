package unnamed;

/**
 * A size or factor as a decimal number (dp where it is a size).
 */
public class DimensionParser implements ValueParser<Float> {

    private final DecimalValueParser decimal = new DecimalValueParser();

    @Override
    public boolean canAppliedTo(String value) {
        return decimal.canAppliedTo(value);
    }

    @Override
    public Float apply(String value) {
        return decimal.apply(value);
    }
}
