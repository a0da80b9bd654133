/*
 * Exposes the module's one-element exemption list as an ArrayList<Integer> binding. Each get()
 * calls provideNoFilterList again, so every caller gets a new list, separate from the copies that
 * the module's own providers pass to their filters.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.kuaishoutheme;

import java.util.ArrayList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class KuaiShouThemeChannelTransformerModule_ProvideNoFilterListFactory
    implements Factory<ArrayList<Integer>> {
  /**
   * The only dependency, because building the list needs no other input.
   */
  private final KuaiShouThemeChannelTransformerModule module;

  public KuaiShouThemeChannelTransformerModule_ProvideNoFilterListFactory(
      KuaiShouThemeChannelTransformerModule module) {
    this.module = module;
  }

  @Override
  public ArrayList<Integer> get() {
    return provideInstance(module);
  }

  public static ArrayList<Integer> provideInstance(
      KuaiShouThemeChannelTransformerModule module) {
    return proxyProvideNoFilterList(module);
  }

  public static KuaiShouThemeChannelTransformerModule_ProvideNoFilterListFactory create(
      KuaiShouThemeChannelTransformerModule module) {
    return new KuaiShouThemeChannelTransformerModule_ProvideNoFilterListFactory(module);
  }

  public static ArrayList<Integer> proxyProvideNoFilterList(
      KuaiShouThemeChannelTransformerModule instance) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        instance.provideNoFilterList(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
