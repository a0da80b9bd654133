package unnamed;

/**
 * Reads one kind of chameleon template attribute value: whether a string is of that kind, and its
 * value.
 */
public interface ValueParser<T> {
    boolean canAppliedTo(String value);

    T apply(String value);
}
