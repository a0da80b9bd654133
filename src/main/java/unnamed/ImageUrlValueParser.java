package unnamed;

/**
 * An image's address; not empty.
 */
public class ImageUrlValueParser extends UrlValueParser {
}
