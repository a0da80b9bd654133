/*
 * Dagger factory for AdFeedBackListenerImpl, which needs only constructor injection. get builds a
 * new instance from the current context and presenter provider values, create wraps the two
 * providers, and newAdFeedBackListenerImpl builds an instance from values passed in directly.
 * Nothing is cached here, so each get call yields a separate object.
 */
package com.wellatro.news.ui.newslist.cardWidgets.viewholder;

import android.content.Context;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AdFeedBackListenerImpl_Factory implements Factory<AdFeedBackListenerImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<IRefreshPagePresenter<Card>> presenterProvider;

  public AdFeedBackListenerImpl_Factory(
      Provider<Context> contextProvider,
      Provider<IRefreshPagePresenter<Card>> presenterProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public AdFeedBackListenerImpl get() {
    return provideInstance(contextProvider, presenterProvider);
  }

  public static AdFeedBackListenerImpl_Factory create(
      Provider<Context> contextProvider,
      Provider<IRefreshPagePresenter<Card>> presenterProvider) {
    return new AdFeedBackListenerImpl_Factory(contextProvider, presenterProvider);
  }

  public static AdFeedBackListenerImpl provideInstance(Provider<Context> contextProvider,
      Provider<IRefreshPagePresenter<Card>> presenterProvider) {
    // The providers are queried on every call, context first and then presenter.
    return new AdFeedBackListenerImpl(contextProvider.get(), presenterProvider.get());
  }

  public static AdFeedBackListenerImpl newAdFeedBackListenerImpl(Context context,
      IRefreshPagePresenter<Card> presenter) {
    return new AdFeedBackListenerImpl(context, presenter);
  }
}
