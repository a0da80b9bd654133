package unnamed;

/**
 * Request settings of an ad position: the size, in dp, of the slot the ad goes into.
 */
public class AdRequestConfig {
    public final int position;
    public int width;
    public int height;

    public AdRequestConfig(int position) {
        this.position = position;
    }
}
