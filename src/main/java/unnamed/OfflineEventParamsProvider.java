package unnamed;

/**
 * A page that adds its own parameters (channel, keyword, ...) to the offline report events sent
 * while it is shown.
 */
public interface OfflineEventParamsProvider {
    void addOfflineEventParams(ReportEvent.Builder builder);
}
