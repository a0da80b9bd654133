package unnamed;

/** Posts of a list changed where the list did not change them: lists redraw. */
public class FeedChangedEvent {
}
