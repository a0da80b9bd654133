/*
 * Lets Dagger set the get-list transformer set on an InsightChannelGetListUseCase that already
 * exists. It works either through an injector instance holding the provider or through the static
 * helper that the factory also calls.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.Insight.domain.usecase;

import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class InsightChannelGetListUseCase_MembersInjector implements MembersInjector<InsightChannelGetListUseCase> {
  private final Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider;

  public InsightChannelGetListUseCase_MembersInjector(
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider) {
    this.observableTransformersProvider = observableTransformersProvider;
  }

  public static MembersInjector<InsightChannelGetListUseCase> create(
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider) {
    return new InsightChannelGetListUseCase_MembersInjector(observableTransformersProvider);
  }

  /**
   * Takes a value from the provider on every call and passes it straight to setTransformers.
   */
  @Override
  public void injectMembers(InsightChannelGetListUseCase instance) {
    injectSetTransformers(instance, observableTransformersProvider.get());
  }

  /**
   * Delegates directly to the instance's setTransformers, which forwards to the parent class. A
   * null set is passed along without a check.
   */
  public static void injectSetTransformers(InsightChannelGetListUseCase instance,
      Set<ObservableTransformer<ChannelResponse, ChannelResponse>> transformers) {
    instance.setTransformers(transformers);
  }
}
