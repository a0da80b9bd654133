/*
 * Dagger factory for LockScreenLoadMoreUseCase that resolves the repository and two Scheduler
 * providers and constructs a fresh use case on every get. Because both scheduler providers share
 * the Scheduler type, only argument position tells them apart: the second argument is always the
 * thread scheduler and the third is the post-thread scheduler.
 */
package com.wellatro.news.lockscreen.feed.domain;

import com.wellatro.news.lockscreen.feed.data.LockScreenChannelRepository;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LockScreenLoadMoreUseCase_Factory implements Factory<LockScreenLoadMoreUseCase> {
    /**
     * Repository source, queried once for each use case that is constructed.
     */
    private final Provider<LockScreenChannelRepository> repositoryProvider;

    private final Provider<Scheduler> threadSchedulerProvider;

    /**
     * Post-thread scheduler; keep it third in every signature, since swapping it with
     * threadSchedulerProvider would still compile.
     */
    private final Provider<Scheduler> postThreadSchedulerProvider;

    public LockScreenLoadMoreUseCase_Factory(Provider<LockScreenChannelRepository> repositoryProvider, Provider<Scheduler> threadSchedulerProvider, Provider<Scheduler> postThreadSchedulerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.threadSchedulerProvider = threadSchedulerProvider;
        this.postThreadSchedulerProvider = postThreadSchedulerProvider;
    }

    @Override
    public LockScreenLoadMoreUseCase get() {
        return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
    }

    public static LockScreenLoadMoreUseCase_Factory create(Provider<LockScreenChannelRepository> repositoryProvider, Provider<Scheduler> threadSchedulerProvider, Provider<Scheduler> postThreadSchedulerProvider) {
        return new LockScreenLoadMoreUseCase_Factory(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
    }

    /**
     * Resolves the providers in argument order and passes the values straight to the constructor.
     */
    public static LockScreenLoadMoreUseCase provideInstance(Provider<LockScreenChannelRepository> repositoryProvider, Provider<Scheduler> threadSchedulerProvider, Provider<Scheduler> postThreadSchedulerProvider) {
        return new LockScreenLoadMoreUseCase(repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
    }

    /**
     * Constructs from values that are already resolved, bypassing the providers.
     */
    public static LockScreenLoadMoreUseCase newLockScreenLoadMoreUseCase(LockScreenChannelRepository repository, Scheduler threadScheduler, Scheduler postThreadScheduler) {
        return new LockScreenLoadMoreUseCase(repository, threadScheduler, postThreadScheduler);
    }
}
