/*
 * Dagger factory for the qualified talk id int held by TalkFeedModule.
 */
package com.wellatro.news.ui.newslist.newstructure.talk.domain.inject;

import dagger.internal.Factory;

public final class TalkFeedModule_ProvideTalkIdFactory implements Factory<Integer> {
  private final TalkFeedModule module;

  public TalkFeedModule_ProvideTalkIdFactory(TalkFeedModule module) {
    this.module = module;
  }

  public static TalkFeedModule_ProvideTalkIdFactory create(TalkFeedModule module) {
    return new TalkFeedModule_ProvideTalkIdFactory(module);
  }

  /**
   * The int from the module is boxed to Integer to satisfy Factory<Integer>. No null check is
   * applied, because a primitive cannot be null.
   */
  public static Integer provideInstance(TalkFeedModule module) {
    return proxyProvideTalkId(module);
  }

  public static int proxyProvideTalkId(TalkFeedModule instance) {
    return instance.provideTalkId();
  }

  @Override
  public Integer get() {
    return provideInstance(module);
  }
}
