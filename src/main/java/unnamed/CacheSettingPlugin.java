package unnamed;

/**
 * Switch of the list cache settings; the test lists turn it on.
 */
public class CacheSettingPlugin {
    private boolean enabled;

    public CacheSettingPlugin() {
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
