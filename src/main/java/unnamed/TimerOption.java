package unnamed;

/**
 * One sleep timer choice of the Ximalaya player: the key it is matched by and the label shown.
 */
public class TimerOption {
    private final String key;
    private final String label;

    public TimerOption(String key, String label) {
        this.key = key;
        this.label = label;
    }

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }
}
