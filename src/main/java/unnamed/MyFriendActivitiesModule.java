package unnamed;

import dagger.Module;

/**
 * Bindings of the friends' activities feed; the feed's use cases are built by the component.
 */
@Module
public class MyFriendActivitiesModule {
}
