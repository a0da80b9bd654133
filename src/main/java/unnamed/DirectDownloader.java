package unnamed;

/**
 * A click router that downloads an ad's app by itself (with no confirmation step), when the ad
 * asks for that.
 */
public interface DirectDownloader {
    boolean isDirectDownload();
}
