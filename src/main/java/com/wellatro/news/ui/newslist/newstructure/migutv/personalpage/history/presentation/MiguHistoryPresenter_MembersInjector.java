/*
 * Sets the delete use case field on an already constructed MiguHistoryPresenter. injectMembers
 * takes the value from a stored provider, while the static method takes a given value and is also
 * what the presenter factory calls.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.presentation;

import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.domain.MiguDeleteHistoryUseCase;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MiguHistoryPresenter_MembersInjector implements MembersInjector<MiguHistoryPresenter> {
  private final Provider<MiguDeleteHistoryUseCase> miguDeleteHistoryUseCaseProvider;

  public MiguHistoryPresenter_MembersInjector(
      Provider<MiguDeleteHistoryUseCase> miguDeleteHistoryUseCaseProvider) {
    this.miguDeleteHistoryUseCaseProvider = miguDeleteHistoryUseCaseProvider;
  }

  public static MembersInjector<MiguHistoryPresenter> create(
      Provider<MiguDeleteHistoryUseCase> miguDeleteHistoryUseCaseProvider) {
    return new MiguHistoryPresenter_MembersInjector(miguDeleteHistoryUseCaseProvider);
  }

  @Override
  public void injectMembers(MiguHistoryPresenter instance) {
    injectMiguDeleteHistoryUseCase(instance, miguDeleteHistoryUseCaseProvider.get());
  }

  /**
   * Writes the public field directly, replacing any use case set earlier; a null argument simply
   * leaves the field null.
   */
  public static void injectMiguDeleteHistoryUseCase(
      MiguHistoryPresenter instance, MiguDeleteHistoryUseCase miguDeleteHistoryUseCase) {
    instance.miguDeleteHistoryUseCase = miguDeleteHistoryUseCase;
  }
}
