/*
 * Dagger factory for the profile feed's ad feedback listener: each get() takes a Context from the
 * provider and asks the common module to build the listener, and create builds the factory from
 * the same two inputs.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AdFeedBackListenerImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Makes the profile feed's ad feedback listener from the common profile feed module.
 */
public final class AdFeedbackListenerFactory implements Factory<AdFeedBackListenerImpl> {
  private final ProfileFeedCommonModule module;

  private final Provider<Context> contextProvider;

  public AdFeedbackListenerFactory(ProfileFeedCommonModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AdFeedBackListenerImpl get() {
    // The context is fetched on every call, so what each call returns depends on the module and
    // provider.
    return module.getAdFeedbackListenerImpl(contextProvider.get());
  }

  public static AdFeedbackListenerFactory create(ProfileFeedCommonModule module,
      Provider<Context> contextProvider) {
    return new AdFeedbackListenerFactory(module, contextProvider);
  }
}
