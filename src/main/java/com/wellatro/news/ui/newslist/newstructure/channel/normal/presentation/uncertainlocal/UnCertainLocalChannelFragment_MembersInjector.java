/*
 * Injects the fragment's public mPresenter field from a Dagger Provider. injectMembers asks the
 * provider for a presenter on each call and assigns it through injectMPresenter. That method is
 * static, so a generated component can also call it directly with a presenter it already holds.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.uncertainlocal;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UnCertainLocalChannelFragment_MembersInjector implements MembersInjector<UnCertainLocalChannelFragment> {
    private final Provider<UnCertainLocalChannelPresenter> mPresenterProvider;

    public UnCertainLocalChannelFragment_MembersInjector(Provider<UnCertainLocalChannelPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<UnCertainLocalChannelFragment> create(Provider<UnCertainLocalChannelPresenter> mPresenterProvider) {
        return new UnCertainLocalChannelFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(UnCertainLocalChannelFragment instance) {
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static void injectMPresenter(UnCertainLocalChannelFragment instance, UnCertainLocalChannelPresenter mPresenter) {
        // A direct field write, which is why mPresenter cannot be private.
        instance.mPresenter = mPresenter;
    }
}
