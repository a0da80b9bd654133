package unnamed;

/**
 * A label's text, as it is.
 */
public class TextValueParser extends StringValueParser {
}
