/*
 * Builds fully wired NewsRecyclerViewV2 instances for dependency injection. get() delegates to
 * provideInstance, which pulls a Context to run the constructor. It then takes one value from each
 * remaining provider and applies them through the members injector's static setters in a fixed
 * order: adapter, layout manager, item animator, decoration. Nothing is cached here, so each get()
 * makes a new view and asks every provider again.
 */
package com.wellatro.news.ui.newslist.newstructure.common.list;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NewsRecyclerViewV2_Factory implements Factory<NewsRecyclerViewV2> {
  private final Provider<Context> contextProvider;

  private final Provider<INewsAdapter> mAdapterProvider;

  private final Provider<RecyclerView.LayoutManager> layoutManagerProvider;

  private final Provider<RecyclerView.ItemAnimator> itemAnimatorProvider;

  private final Provider<RecyclerView.ItemDecoration> itemDecorationProvider;

  public NewsRecyclerViewV2_Factory(
      Provider<Context> contextProvider,
      Provider<INewsAdapter> mAdapterProvider,
      Provider<RecyclerView.LayoutManager> layoutManagerProvider,
      Provider<RecyclerView.ItemAnimator> itemAnimatorProvider,
      Provider<RecyclerView.ItemDecoration> itemDecorationProvider) {
    this.contextProvider = contextProvider;
    this.mAdapterProvider = mAdapterProvider;
    this.layoutManagerProvider = layoutManagerProvider;
    this.itemAnimatorProvider = itemAnimatorProvider;
    this.itemDecorationProvider = itemDecorationProvider;
  }

  @Override
  public NewsRecyclerViewV2 get() {
    return provideInstance(
        contextProvider,
        mAdapterProvider,
        layoutManagerProvider,
        itemAnimatorProvider,
        itemDecorationProvider);
  }

  public static NewsRecyclerViewV2 provideInstance(
      Provider<Context> contextProvider,
      Provider<INewsAdapter> mAdapterProvider,
      Provider<RecyclerView.LayoutManager> layoutManagerProvider,
      Provider<RecyclerView.ItemAnimator> itemAnimatorProvider,
      Provider<RecyclerView.ItemDecoration> itemDecorationProvider) {
    // Constructing first runs init, so the scroll listeners exist before any adapter or layout
    // manager is attached.
    NewsRecyclerViewV2 instance = new NewsRecyclerViewV2(contextProvider.get());
    // The adapter is attached and given its back-reference before the layout manager is set, so
    // anything it does in setNewsListView sees a view with no layout manager yet.
    NewsRecyclerViewV2_MembersInjector.injectSetNewsAdapter(instance, mAdapterProvider.get());
    NewsRecyclerViewV2_MembersInjector.injectSetNewsLayoutManager(
        instance, layoutManagerProvider.get());
    NewsRecyclerViewV2_MembersInjector.injectSetNewsItemAnimator(
        instance, itemAnimatorProvider.get());
    // The decoration provider may return null; addNewsItemDecoration then adds nothing.
    NewsRecyclerViewV2_MembersInjector.injectAddNewsItemDecoration(
        instance, itemDecorationProvider.get());
    return instance;
  }

  public static NewsRecyclerViewV2_Factory create(
      Provider<Context> contextProvider,
      Provider<INewsAdapter> mAdapterProvider,
      Provider<RecyclerView.LayoutManager> layoutManagerProvider,
      Provider<RecyclerView.ItemAnimator> itemAnimatorProvider,
      Provider<RecyclerView.ItemDecoration> itemDecorationProvider) {
    return new NewsRecyclerViewV2_Factory(
        contextProvider,
        mAdapterProvider,
        layoutManagerProvider,
        itemAnimatorProvider,
        itemDecorationProvider);
  }

  /**
   * Creates the view with only the constructor's setup; none of the four setters are applied.
   */
  public static NewsRecyclerViewV2 newNewsRecyclerViewV2(Context context) {
    return new NewsRecyclerViewV2(context);
  }
}
