package unnamed;

import dagger.Module;

/**
 * Module of the profile feed of one user; the profile feed component builds it itself.
 */
@Module
public class IndividualProfileFeedModule {
}
