package unnamed;

/**
 * Size, in dp, of the slot an ad is requested for at an ad position.
 */
public class AdSizeParams {
    public final int position;
    public int width;
    public int height;

    public AdSizeParams(int position) {
        this.position = position;
    }
}
