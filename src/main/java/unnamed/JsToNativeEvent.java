package unnamed;

/**
 * An instruction a web page sends to the native side: what to do ({@code action}; 3 sets the
 * height of the bottom bar) and its value.
 */
public class JsToNativeEvent {
    public final int action;
    public final Number value;

    public JsToNativeEvent(int action, Number value) {
        this.action = action;
        this.value = value;
    }
}
