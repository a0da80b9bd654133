package unnamed;

/**
 * The native bridge's settings, under the name the night-mode containers use (see JsBridge).
 */
public class WebBridgeConfig {
    public static class Options extends JsBridge.Config {
    }
}
