package unnamed;

/**
 * Told when an ad content view has loaded its content or failed to.
 */
public interface AdControllerListener {

    void onAdLoaded();

    void onAdFailed(String reason);
}
