package unnamed;

/**
 * A server image the UI uses (popup art, card backgrounds): where it is downloaded from, where
 * the downloaded file lives, and whether it is fetched ahead of use.
 */
public class UiResource {
    public final String url;
    public final String localPath;
    public final boolean preload;

    public UiResource(String url, String localPath, boolean preload) {
        this.url = url;
        this.localPath = localPath;
        this.preload = preload;
    }
}
