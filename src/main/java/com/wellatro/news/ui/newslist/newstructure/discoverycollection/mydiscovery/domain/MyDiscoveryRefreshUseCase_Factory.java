/*
 * Creates MyDiscoveryRefreshUseCase from providers of its repository and two schedulers. Both
 * scheduler providers have the same type, Provider<Scheduler>, so only argument order tells them
 * apart. The first is the work-thread scheduler and the second the post-thread scheduler, and
 * swapping them would still compile. Each get() resolves all three providers and builds a new use
 * case; reuse comes from the caching provider the component wraps around this factory.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.domain;

import com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.data.MyDiscoveryRepository;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MyDiscoveryRefreshUseCase_Factory implements Factory<MyDiscoveryRefreshUseCase> {

    private final Provider<MyDiscoveryRepository> repositoryProvider;
    /**
     * Resolved into threadScheduler; the component passes its IO scheduler provider here.
     */
    private final Provider<Scheduler> threadSchedulerProvider;
    /**
     * Resolved into postThreadScheduler; the component passes its UI scheduler provider here.
     */
    private final Provider<Scheduler> postThreadSchedulerProvider;

    public MyDiscoveryRefreshUseCase_Factory(
            Provider<MyDiscoveryRepository> repositoryProvider,
            Provider<Scheduler> threadSchedulerProvider,
            Provider<Scheduler> postThreadSchedulerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.threadSchedulerProvider = threadSchedulerProvider;
        this.postThreadSchedulerProvider = postThreadSchedulerProvider;
    }

    public static MyDiscoveryRefreshUseCase_Factory create(
            Provider<MyDiscoveryRepository> repositoryProvider,
            Provider<Scheduler> threadSchedulerProvider,
            Provider<Scheduler> postThreadSchedulerProvider) {
        return new MyDiscoveryRefreshUseCase_Factory(
                repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
    }

    /**
     * For callers that already hold resolved dependencies; no provider is touched.
     */
    public static MyDiscoveryRefreshUseCase newMyDiscoveryRefreshUseCase(
            MyDiscoveryRepository repository,
            Scheduler threadScheduler,
            Scheduler postThreadScheduler) {
        return new MyDiscoveryRefreshUseCase(repository, threadScheduler, postThreadScheduler);
    }

    public static MyDiscoveryRefreshUseCase provideInstance(
            Provider<MyDiscoveryRepository> repositoryProvider,
            Provider<Scheduler> threadSchedulerProvider,
            Provider<Scheduler> postThreadSchedulerProvider) {
        // Providers are resolved in constructor-argument order: the repository, then the work
        // scheduler, then the post scheduler.
        return new MyDiscoveryRefreshUseCase(
                repositoryProvider.get(),
                threadSchedulerProvider.get(),
                postThreadSchedulerProvider.get());
    }

    @Override
    public MyDiscoveryRefreshUseCase get() {
        return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
    }
}
