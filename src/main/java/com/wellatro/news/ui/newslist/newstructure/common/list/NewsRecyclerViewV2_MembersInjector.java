/*
 * Applies setter injection to a NewsRecyclerViewV2 that already exists, such as one inflated from
 * a layout. injectMembers takes one value from each of four providers and calls the view's setters
 * in the same order the factory uses. The static inject methods are the shared entry points both
 * of them call.
 */
package com.wellatro.news.ui.newslist.newstructure.common.list;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NewsRecyclerViewV2_MembersInjector implements MembersInjector<NewsRecyclerViewV2> {
  private final Provider<INewsAdapter> mAdapterProvider;

  private final Provider<RecyclerView.LayoutManager> layoutManagerProvider;

  private final Provider<RecyclerView.ItemAnimator> itemAnimatorProvider;

  private final Provider<RecyclerView.ItemDecoration> itemDecorationProvider;

  public NewsRecyclerViewV2_MembersInjector(
      Provider<INewsAdapter> mAdapterProvider,
      Provider<RecyclerView.LayoutManager> layoutManagerProvider,
      Provider<RecyclerView.ItemAnimator> itemAnimatorProvider,
      Provider<RecyclerView.ItemDecoration> itemDecorationProvider) {
    this.mAdapterProvider = mAdapterProvider;
    this.layoutManagerProvider = layoutManagerProvider;
    this.itemAnimatorProvider = itemAnimatorProvider;
    this.itemDecorationProvider = itemDecorationProvider;
  }

  /**
   * Running this twice on one view replaces the adapter, layout manager and animator but adds a
   * second decoration, since decorations accumulate.
   */
  @Override
  public void injectMembers(NewsRecyclerViewV2 instance) {
    injectSetNewsAdapter(instance, mAdapterProvider.get());
    injectSetNewsLayoutManager(instance, layoutManagerProvider.get());
    injectSetNewsItemAnimator(instance, itemAnimatorProvider.get());
    injectAddNewsItemDecoration(instance, itemDecorationProvider.get());
  }

  /**
   * Returns a new injector on each call; the providers are only read when injectMembers runs.
   */
  public static MembersInjector<NewsRecyclerViewV2> create(
      Provider<INewsAdapter> mAdapterProvider,
      Provider<RecyclerView.LayoutManager> layoutManagerProvider,
      Provider<RecyclerView.ItemAnimator> itemAnimatorProvider,
      Provider<RecyclerView.ItemDecoration> itemDecorationProvider) {
    return new NewsRecyclerViewV2_MembersInjector(
        mAdapterProvider, layoutManagerProvider, itemAnimatorProvider, itemDecorationProvider);
  }

  /**
   * Throws a ClassCastException inside setNewsAdapter unless the adapter is also a
   * RecyclerView.Adapter.
   */
  public static void injectSetNewsAdapter(
      NewsRecyclerViewV2 instance, INewsAdapter newsAdapter) {
    instance.setNewsAdapter(newsAdapter);
  }

  public static void injectSetNewsLayoutManager(
      NewsRecyclerViewV2 instance, RecyclerView.LayoutManager layoutManager) {
    instance.setNewsLayoutManager(layoutManager);
  }

  public static void injectSetNewsItemAnimator(
      NewsRecyclerViewV2 instance, RecyclerView.ItemAnimator animator) {
    instance.setNewsItemAnimator(animator);
  }

  /**
   * Passing null is allowed and leaves the view's decorations unchanged.
   */
  public static void injectAddNewsItemDecoration(
      NewsRecyclerViewV2 instance, RecyclerView.ItemDecoration decorator) {
    instance.addNewsItemDecoration(decorator);
  }
}
