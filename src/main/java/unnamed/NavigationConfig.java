package unnamed;

/**
 * The navigation items that a push news page shows; the same items as {@link PushNavigationInfo}.
 */
public class NavigationConfig extends PushNavigationInfo {
}
