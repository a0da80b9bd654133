package unnamed;

/**
 * What a hybrid (web) ad asks of its host.
 */
public interface HybridAdListener {

    void downloadApp(String url, String name);

    void forcedDownloadApp(String url, String name);

    void openNewTablet(String label, String des, int type);

    void show();

    void hide();

    String getCurrentPlay();
}
