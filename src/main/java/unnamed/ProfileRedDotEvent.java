package unnamed;

/**
 * Something new on the profile page: its tab marks the red dot for the next badge update.
 */
public class ProfileRedDotEvent {
}
