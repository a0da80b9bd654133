package unnamed;

/**
 * Template views whose background can be given as day and night values.
 */
public class BgResAware {
    public interface Listener {
        void setBgResValue(String light, String nightmode, String valueStr);
    }
}
