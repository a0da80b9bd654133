package unnamed;

import dagger.Module;

/** What a profile's feed shown as a grid of videos is built from; it takes nothing of its own. */
@Module
public class ProfileVineFeedModule {
}
