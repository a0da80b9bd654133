package unnamed;

/** Posted on the EventBus when the paike upload page should refresh. */
public class PaiKeRefreshEvent {
}
