package unnamed;

/**
 * An image's content mode (see ScaleTypeParser).
 */
public class ScaleTypeValueParser extends ScaleTypeParser {
}
