package unnamed;

/**
 * Template views whose text colour can be given as a value ("day@night" colours).
 */
public class TextColorResAware {
    public interface Listener {
        void setTextColorResValue(String valueStr);
    }
}
