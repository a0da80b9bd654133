package unnamed;

/**
 * The push feature as the plugin manager hands it out; the article toolbar is given it with the
 * push's metadata.
 */
public class PushPlugin {
}
