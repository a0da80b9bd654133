package unnamed;

/**
 * Posted on the EventBus when the user has answered the location authorization; the location tip
 * card then goes away, whatever the answer.
 */
public class LocationAuthorizeEvent {
}
