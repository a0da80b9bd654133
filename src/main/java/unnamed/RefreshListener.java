package unnamed;

/**
 * Told when the refresh layout starts a refresh: by a pull, or by code (manual).
 */
public interface RefreshListener {
    void onRefresh();

    void onManualRefresh();
}
