/*
 * Dagger members injector for ThemeDiscoverListLoadMoreUseCase. It performs the one method
 * injection the class declares, calling setTransformers with the set from its provider. The static
 * injectSetTransformers lets the factory apply an already resolved set without creating an
 * injector instance.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.domain.usecase;

import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.domain.ThemeDiscoverListResponse;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class ThemeDiscoverListLoadMoreUseCase_MembersInjector implements MembersInjector<ThemeDiscoverListLoadMoreUseCase> {
  private final Provider<Set<ObservableTransformer<ThemeDiscoverListResponse, ThemeDiscoverListResponse>>> observableTransformersProvider;

  public ThemeDiscoverListLoadMoreUseCase_MembersInjector(
      Provider<Set<ObservableTransformer<ThemeDiscoverListResponse, ThemeDiscoverListResponse>>> observableTransformersProvider) {
    this.observableTransformersProvider = observableTransformersProvider;
  }

  public static MembersInjector<ThemeDiscoverListLoadMoreUseCase> create(
      Provider<Set<ObservableTransformer<ThemeDiscoverListResponse, ThemeDiscoverListResponse>>> observableTransformersProvider) {
    return new ThemeDiscoverListLoadMoreUseCase_MembersInjector(observableTransformersProvider);
  }

  @Override
  public void injectMembers(ThemeDiscoverListLoadMoreUseCase instance) {
    // The provider is read on every injection, not once when the injector is created, so each
    // instance gets whatever set the provider returns at that moment.
    injectSetTransformers(instance, observableTransformersProvider.get());
  }

  public static void injectSetTransformers(ThemeDiscoverListLoadMoreUseCase instance,
      Set<ObservableTransformer<ThemeDiscoverListResponse, ThemeDiscoverListResponse>> transformers) {
    // Goes through the subclass override, which forwards the set to the parent.
    instance.setTransformers(transformers);
  }
}
