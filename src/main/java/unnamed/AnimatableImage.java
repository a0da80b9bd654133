package unnamed;

/**
 * A loaded animated image (gif): how often it plays and its encoded bytes.
 */
public interface AnimatableImage {
    /**
     * 0 plays it forever.
     */
    void setLoopCount(int loopCount);

    byte[] getData();
}
