/*
 * Supplies the KeywordData stored in KeywordChannelModule: get() goes through provideInstance to
 * proxyProvideKeywordData, which passes the module's value to NonNullChecker.checkNotNull. Every
 * call returns the same stored object, since the module only reads its final field.
 */
package com.wellatro.news.ui.newslist.newstructure.keyword.inject;

import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordData;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class KeywordChannelModule_ProvideKeywordDataFactory
    implements Factory<KeywordData> {

  private final KeywordChannelModule module;

  public KeywordChannelModule_ProvideKeywordDataFactory(KeywordChannelModule module) {
    this.module = module;
  }

  @Override
  public KeywordData get() {
    return provideInstance(module);
  }

  public static KeywordData provideInstance(KeywordChannelModule module) {
    return proxyProvideKeywordData(module);
  }

  public static KeywordChannelModule_ProvideKeywordDataFactory create(KeywordChannelModule module) {
    return new KeywordChannelModule_ProvideKeywordDataFactory(module);
  }

  public static KeywordData proxyProvideKeywordData(KeywordChannelModule instance) {
    return NonNullChecker.checkNotNull(
        instance.provideKeywordData(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
