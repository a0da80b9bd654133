package unnamed;

/**
 * Spacing shared by the horizontal card lists: the default side margin of an item, in pixels.
 */
public class ItemDimens {
    public static final int ITEM_DEFAULT_MARGIN = DensityUtils.dp2px(15);
}
