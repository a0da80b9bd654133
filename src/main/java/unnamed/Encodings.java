package unnamed;

/**
 * Names of text encodings.
 */
public class Encodings {
    public static final String UTF_8 = "UTF-8";
}
