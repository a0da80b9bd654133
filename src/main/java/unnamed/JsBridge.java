package unnamed;

/**
 * The native bridge of the chameleon engine's local pages (see NativeBridge).
 */
public class JsBridge {
    /** What the native bridge of a page is set up with. */
    public static class Config {
    }
}
