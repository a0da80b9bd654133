package unnamed;

/**
 * An ad shown in or beside web content, whose impression is tracked until it expires.
 */
public interface WebContentListener {
    /** When the ad expires. */
    long getExpireTime();
}
