package unnamed;

/**
 * State of the incentive ("jili") ads: whether the landing page still has to tell the reader to
 * install the app before the reward counts (shown once).
 */
public class JiLiManager {
    private static final JiLiManager INSTANCE = new JiLiManager();

    public boolean needShowInstallTip = true;

    public static JiLiManager getInstance() {
        return INSTANCE;
    }
}
