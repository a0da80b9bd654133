package unnamed;

public class NavigationEventFactory {
}
