/*
 * Dagger factory for LockScreenRefreshUseCase, shaped like the load-more factory: it holds
 * providers for the repository and both schedulers and builds a new use case on every get. The two
 * Scheduler providers share a type, so the thread scheduler must stay second and the post-thread
 * scheduler third in create, in the constructor and in provideInstance.
 */
package com.wellatro.news.lockscreen.feed.domain;

import com.wellatro.news.lockscreen.feed.data.LockScreenChannelRepository;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LockScreenRefreshUseCase_Factory implements Factory<LockScreenRefreshUseCase> {
    /**
     * Repository source; each get resolves it again.
     */
    private final Provider<LockScreenChannelRepository> repositoryProvider;

    private final Provider<Scheduler> threadSchedulerProvider;

    /**
     * Post-thread scheduler provider; swapping it with the one above would compile and silently
     * exchange the two schedulers.
     */
    private final Provider<Scheduler> postThreadSchedulerProvider;

    public LockScreenRefreshUseCase_Factory(Provider<LockScreenChannelRepository> repositoryProvider, Provider<Scheduler> threadSchedulerProvider, Provider<Scheduler> postThreadSchedulerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.threadSchedulerProvider = threadSchedulerProvider;
        this.postThreadSchedulerProvider = postThreadSchedulerProvider;
    }

    @Override
    public LockScreenRefreshUseCase get() {
        // Delegates to provideInstance, so both paths build the use case the same way.
        return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
    }

    public static LockScreenRefreshUseCase_Factory create(Provider<LockScreenChannelRepository> repositoryProvider, Provider<Scheduler> threadSchedulerProvider, Provider<Scheduler> postThreadSchedulerProvider) {
        return new LockScreenRefreshUseCase_Factory(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
    }

    public static LockScreenRefreshUseCase provideInstance(Provider<LockScreenChannelRepository> repositoryProvider, Provider<Scheduler> threadSchedulerProvider, Provider<Scheduler> postThreadSchedulerProvider) {
        return new LockScreenRefreshUseCase(repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
    }

    /**
     * Builds from ready values with no provider lookup.
     */
    public static LockScreenRefreshUseCase newLockScreenRefreshUseCase(LockScreenChannelRepository repository, Scheduler threadScheduler, Scheduler postThreadScheduler) {
        return new LockScreenRefreshUseCase(repository, threadScheduler, postThreadScheduler);
    }
}
