package unnamed;

/**
 * A channel shown as an image tile in the image channel row.
 */
public class ImageChannelItem extends Channel {
    private static final long serialVersionUID = 1L;
}
