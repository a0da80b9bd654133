package unnamed;

/** The badge a we-media account shows for its plus-v level. */
public class WeMediaIconHelper {
    private static final WeMediaIconHelper INSTANCE = new WeMediaIconHelper();

    public static WeMediaIconHelper getInstance() {
        return INSTANCE;
    }

    /** The badge's drawable, or -1 when the level has none. */
    public int getIconResId(int plusV) {
        int id = FocusCardSwitch.getPlusVIconRes(plusV);
        return id == 0 ? -1 : id;
    }
}
