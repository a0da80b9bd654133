/*
 * Performs the method injection for ActionHelperRelatedData. injectMembers takes a listener from
 * the provider and passes it to setAdFeedBackListener, and the static helper lets the factory do
 * the same with a listener it already holds.
 */
package com.wellatro.news.ui.newslist.cardWidgets.viewholder;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ActionHelperRelatedData_MembersInjector implements MembersInjector<ActionHelperRelatedData> {
  private final Provider<AdFeedBackListenerImpl> listenerProvider;

  public ActionHelperRelatedData_MembersInjector(
      Provider<AdFeedBackListenerImpl> listenerProvider) {
    this.listenerProvider = listenerProvider;
  }

  @Override
  public void injectMembers(ActionHelperRelatedData instance) {
    // The provider is queried again on every call; whether it returns the same listener each time
    // depends on the binding's scope.
    injectSetAdFeedBackListener(instance, listenerProvider.get());
  }

  public static MembersInjector<ActionHelperRelatedData> create(
      Provider<AdFeedBackListenerImpl> listenerProvider) {
    return new ActionHelperRelatedData_MembersInjector(listenerProvider);
  }

  public static void injectSetAdFeedBackListener(ActionHelperRelatedData instance,
      AdFeedBackListenerImpl adFeedBackListener) {
    instance.setAdFeedBackListener(adFeedBackListener);
  }
}
