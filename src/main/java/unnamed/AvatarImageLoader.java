package unnamed;

/**
 * Sizes (px) of the avatar items in the zoomable image list.
 */
public class AvatarImageLoader {
    public static final int ITEM_PADDING = 20;
    public static final int ITEM_NORMAL_MODE = 60;
    public static final int ITEM_SCALE_MODE = 30;
}
