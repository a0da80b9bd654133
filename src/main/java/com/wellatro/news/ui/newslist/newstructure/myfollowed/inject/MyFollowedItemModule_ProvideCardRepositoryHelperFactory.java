/*
 * Wraps MyFollowedItemModule.provideCardRepositoryHelper() as a Factory the component can pass to
 * DoubleCheck. get() forwards through provideInstance to the proxy, and each call asks the module
 * again, which builds a new helper, so sharing one helper comes only from the component's
 * DoubleCheck wrapper.
 */
package com.wellatro.news.ui.newslist.newstructure.myfollowed.inject;

import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyFollowedItemModule_ProvideCardRepositoryHelperFactory implements Factory<GenericCardRepositoryHelper> {
  private final MyFollowedItemModule module;

  public MyFollowedItemModule_ProvideCardRepositoryHelperFactory(MyFollowedItemModule module) {
    this.module = module;
  }

  @Override
  public GenericCardRepositoryHelper get() {
    return provideInstance(module);
  }

  public static GenericCardRepositoryHelper provideInstance(MyFollowedItemModule module) {
    return proxyProvideCardRepositoryHelper(module);
  }

  /**
   * Only stores the module; no helper is built until get() is called.
   */
  public static MyFollowedItemModule_ProvideCardRepositoryHelperFactory create(
      MyFollowedItemModule module) {
    return new MyFollowedItemModule_ProvideCardRepositoryHelperFactory(module);
  }

  public static GenericCardRepositoryHelper proxyProvideCardRepositoryHelper(
      MyFollowedItemModule instance) {
    // A null from the module becomes a NullPointerException carrying this message instead of a
    // null reaching the repository.
    return Preconditions.checkNotNull(instance.provideCardRepositoryHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
