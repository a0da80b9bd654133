package unnamed;

import dagger.Module;
import dagger.Provides;

/** Provides the profile feed repository of a profile page; it needs nothing to be built. */
@Module
public class MyProfileRepositoryModule {

    public static MyProfileRepositoryModule create() {
        return new MyProfileRepositoryModule();
    }

    @Provides
    public MyProfileRepository provideMyProfileRepository() {
        return new MyProfileRepository();
    }
}
