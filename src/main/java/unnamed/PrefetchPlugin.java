package unnamed;

/**
 * Switch for prefetching: on when the server's experiment config turns smart prefetch on.
 */
public class PrefetchPlugin {

    public boolean isEnabled() {
        return ExperimentConfig.getInstance().isSmartPrefetch();
    }
}
