package unnamed;

/**
 * Posted when the user switched to another channel group; the home groups reload their channels.
 */
public class GroupSwitchEvent {
}
