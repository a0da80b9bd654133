package unnamed;

public class GroupListChangedEvent {
}
