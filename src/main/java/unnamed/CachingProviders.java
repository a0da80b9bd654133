package unnamed;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;

/**
 * Providers that make their value once and then hand out the same instance.
 */
public final class CachingProviders {
    private CachingProviders() {
    }

    public static <T> Provider<T> cache(Provider<T> delegate) {
        return DoubleCheck.provider(delegate);
    }
}
