package unnamed;

/**
 * A number given as a decimal ("2" or "2.0"), as its whole part.
 */
public class FloatValueParser implements ValueParser<Integer> {

    private final DecimalValueParser decimal = new DecimalValueParser();

    @Override
    public boolean canAppliedTo(String value) {
        return decimal.canAppliedTo(value);
    }

    @Override
    public Integer apply(String value) {
        return decimal.apply(value).intValue();
    }
}
