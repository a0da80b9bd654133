/*
 * Builds EmptyWellatroHaoChannelView instances for injection: get() and provideInstance create a
 * new view from the provider's Context each time. create wraps a Context provider in a new
 * factory, and newEmptyWellatroHaoChannelView builds a view straight from a Context.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class EmptyWellatroHaoChannelView_Factory implements Factory<EmptyWellatroHaoChannelView> {
    private final Provider<Context> contextProvider;

    public EmptyWellatroHaoChannelView_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public EmptyWellatroHaoChannelView get() {
        return provideInstance(contextProvider);
    }

    public static EmptyWellatroHaoChannelView_Factory create(Provider<Context> contextProvider) {
        return new EmptyWellatroHaoChannelView_Factory(contextProvider);
    }

    public static EmptyWellatroHaoChannelView provideInstance(Provider<Context> contextProvider) {
        return new EmptyWellatroHaoChannelView(contextProvider.get());
    }

    public static EmptyWellatroHaoChannelView newEmptyWellatroHaoChannelView(Context context) {
        return new EmptyWellatroHaoChannelView(context);
    }
}
