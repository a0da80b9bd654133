/*
 * Builds presenters for Dagger, asking the SwitchLocationUseCase provider for a use case each time
 * get() is called and passing it to the constructor. create wraps a provider in a factory.
 * provideInstance and newUnCertainLocalChannelPresenter let generated code build a presenter from
 * a provider or from a use case it already has.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.uncertainlocal;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.SwitchLocationUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UnCertainLocalChannelPresenter_Factory implements Factory<UnCertainLocalChannelPresenter> {
    private final Provider<SwitchLocationUseCase> switchLocationUseCaseProvider;

    public UnCertainLocalChannelPresenter_Factory(Provider<SwitchLocationUseCase> switchLocationUseCaseProvider) {
        this.switchLocationUseCaseProvider = switchLocationUseCaseProvider;
    }

    @Override
    public UnCertainLocalChannelPresenter get() {
        // Each call builds a new presenter; this factory keeps no instance.
        return provideInstance(switchLocationUseCaseProvider);
    }

    public static UnCertainLocalChannelPresenter provideInstance(Provider<SwitchLocationUseCase> switchLocationUseCaseProvider) {
        return new UnCertainLocalChannelPresenter(switchLocationUseCaseProvider.get());
    }

    public static UnCertainLocalChannelPresenter_Factory create(Provider<SwitchLocationUseCase> switchLocationUseCaseProvider) {
        return new UnCertainLocalChannelPresenter_Factory(switchLocationUseCaseProvider);
    }

    public static UnCertainLocalChannelPresenter newUnCertainLocalChannelPresenter(SwitchLocationUseCase switchLocationUseCase) {
        return new UnCertainLocalChannelPresenter(switchLocationUseCase);
    }
}
