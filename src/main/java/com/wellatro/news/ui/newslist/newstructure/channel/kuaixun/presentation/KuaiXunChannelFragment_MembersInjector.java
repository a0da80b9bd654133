/*
 * Fills the three fields that BaseChannelFragment declares (presenter, news list view and news
 * adapter) on a KuaiXunChannelFragment. It holds one provider per field and hands each value to
 * the matching static method of BaseChannelFragment_MembersInjector.
 * KuaiXunChannelFragment.onCreateView casts the presenter field right after injection, so that
 * field has to be set by then.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.presentation;

import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class KuaiXunChannelFragment_MembersInjector implements MembersInjector<KuaiXunChannelFragment> {
  /**
   * Supplies the value passed to injectPresenter; the fragment later casts it to
   * KuaiXunChannelPresenter.
   */
  private final Provider<IChannelPresenter> presenterProvider;

  private final Provider<INewsListV2> newsListViewProvider;

  private final Provider<INewsAdapter> newsAdapterProvider;

  public KuaiXunChannelFragment_MembersInjector(Provider<IChannelPresenter> presenterProvider,
      Provider<INewsListV2> newsListViewProvider, Provider<INewsAdapter> newsAdapterProvider) {
    this.presenterProvider = presenterProvider;
    this.newsListViewProvider = newsListViewProvider;
    this.newsAdapterProvider = newsAdapterProvider;
  }

  /**
   * Same as the constructor, returned through the MembersInjector interface.
   */
  public static MembersInjector<KuaiXunChannelFragment> create(
      Provider<IChannelPresenter> presenterProvider, Provider<INewsListV2> newsListViewProvider,
      Provider<INewsAdapter> newsAdapterProvider) {
    return new KuaiXunChannelFragment_MembersInjector(presenterProvider, newsListViewProvider, newsAdapterProvider);
  }

  @Override
public void injectMembers(KuaiXunChannelFragment instance) {
    // Each call takes a fresh get() from every provider, so what is shared depends on how the
    // providers are scoped.
    BaseChannelFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseChannelFragment_MembersInjector.injectNewsListView(instance, newsListViewProvider.get());
    BaseChannelFragment_MembersInjector.injectNewsAdapter(instance, newsAdapterProvider.get());
  }
}
