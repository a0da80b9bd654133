package unnamed;

/**
 * A page that adds its own parameters to offline report events; see {@link OfflineEventParamsProvider}.
 */
public interface OfflineEventProvider extends OfflineEventParamsProvider {
}
