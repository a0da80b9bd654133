package unnamed;

/**
 * A colour for the day and the night theme ("#222222@#999999", or one colour for both): the colour
 * of the current theme.
 */
public class ColorValueParser extends ColorResValueParser implements ValueParser<Integer> {

    @Override
    public boolean canAppliedTo(String value) {
        return apply(value) != 0;
    }
}
