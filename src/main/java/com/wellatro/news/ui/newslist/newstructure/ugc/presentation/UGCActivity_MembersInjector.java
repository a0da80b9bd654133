/*
 * Dagger members injector that fills UGCActivity's two @Inject fields, the presenter and the
 * adapter, from the providers given at construction. injectMembers sets the presenter first and
 * then the adapter. The static inject methods each assign just one field and can be used on their
 * own.
 */
package com.wellatro.news.ui.newslist.newstructure.ugc.presentation;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UGCActivity_MembersInjector implements MembersInjector<UGCActivity> {
  private final Provider<UGCPresenter> mUGCPresenterProvider;

  private final Provider<UGCAdapter> ugcAdapterProvider;

  public UGCActivity_MembersInjector(Provider<UGCPresenter> mUGCPresenterProvider,
      Provider<UGCAdapter> ugcAdapterProvider) {
    this.mUGCPresenterProvider = mUGCPresenterProvider;
    this.ugcAdapterProvider = ugcAdapterProvider;
  }

  public static MembersInjector<UGCActivity> create(
      Provider<UGCPresenter> mUGCPresenterProvider, Provider<UGCAdapter> ugcAdapterProvider) {
    return new UGCActivity_MembersInjector(mUGCPresenterProvider, ugcAdapterProvider);
  }

  @Override
  public void injectMembers(UGCActivity instance) {
    // Takes whatever each provider returns; whether that is a shared instance depends on the
    // provider's scope.
    injectMUGCPresenter(instance, mUGCPresenterProvider.get());
    injectUgcAdapter(instance, ugcAdapterProvider.get());
  }

  public static void injectMUGCPresenter(UGCActivity instance, UGCPresenter mUGCPresenter) {
    instance.mUGCPresenter = mUGCPresenter;
  }

  public static void injectUgcAdapter(UGCActivity instance, UGCAdapter ugcAdapter) {
    instance.ugcAdapter = ugcAdapter;
  }
}
