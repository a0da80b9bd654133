/*
 * Parses a trimmed length: canAppliedTo accepts an optional minus, digits, an optional fraction
 * and an optional dp or px unit, and apply expects input that passed it.
 */
package unnamed;

/**
 * A length in pixels: a number of dp ("12", "12dp") or of pixels ("12px").
 */
public class PixelValueParser implements ValueParser<Integer> {

    @Override
    public boolean canAppliedTo(String value) {
        return value != null && value.trim().matches("-?[0-9]+(\\.[0-9]+)?(dp|px)?");
    }

    @Override
    public Integer apply(String value) {
        String number = value.trim();
        // px values are only rounded, so "1.5px" gives 2; a bare number or dp goes through dp2px.
        if (number.endsWith("px")) {
            return Math.round(Float.parseFloat(number.substring(0, number.length() - 2)));
        }
        if (number.endsWith("dp")) {
            number = number.substring(0, number.length() - 2);
        }
        return DensityUtils.dp2px(Float.parseFloat(number));
    }
}
