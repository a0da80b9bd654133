package unnamed;

/**
 * Keeps the skin in use in step with the one chosen in SkinManager.
 */
public class SkinLoader {

    private static final SkinLoader INSTANCE = new SkinLoader();

    private SkinType current = SkinTypeHelper.getSkinType(SkinManager.getInstance().getCurrentSkinTypeId());

    public static SkinLoader getInstance() {
        return INSTANCE;
    }

    /** Picks up the skin chosen since the last load. */
    public void reload() {
        current = SkinTypeHelper.getSkinType(SkinManager.getInstance().getCurrentSkinTypeId());
    }

    public SkinType getCurrentSkinType() {
        return current;
    }
}
