package unnamed;

import dagger.Module;
import dagger.Provides;

/** Provides the friends' timeline repository; it needs nothing to be built. */
@Module
public class OthersProfileFeedRepositoryModule {

    public static OthersProfileFeedRepositoryModule create() {
        return new OthersProfileFeedRepositoryModule();
    }

    @Provides
    public OthersProfileFeedRepository provideOthersProfileFeedRepository() {
        return new OthersProfileFeedRepository();
    }
}
