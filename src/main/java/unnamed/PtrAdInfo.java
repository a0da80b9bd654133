package unnamed;

/**
 * An ad shown as the image of the pull-to-refresh header (AdCard fields: image urls, landing url,
 * expiry), with how long it shows (ms).
 */
public class PtrAdInfo extends AdCard {
    private static final long serialVersionUID = 1L;

    public int showDuration;

    public int getShowDuration() {
        return showDuration;
    }
}
