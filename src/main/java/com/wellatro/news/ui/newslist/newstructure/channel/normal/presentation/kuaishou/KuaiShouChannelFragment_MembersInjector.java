/*
 * Supplies a KuaiShouChannelFragment with a presenter, a news list view and a news adapter through
 * Dagger's MembersInjector contract. The three providers are fixed when the injector is built, and
 * injectMembers reads each one once per fragment. Each value is passed to the matching static
 * setter of BaseChannelFragment_MembersInjector, so the fields filled are the base channel
 * fragment's fields.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishou;

import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class KuaiShouChannelFragment_MembersInjector implements MembersInjector<KuaiShouChannelFragment> {
  private final Provider<IChannelPresenter> presenterProvider;

  private final Provider<INewsListV2> newsListViewProvider;

  private final Provider<INewsAdapter> newsAdapterProvider;

  public KuaiShouChannelFragment_MembersInjector(Provider<IChannelPresenter> presenterProvider,
      Provider<INewsListV2> newsListViewProvider,
      Provider<INewsAdapter> newsAdapterProvider) {
    this.presenterProvider = presenterProvider;
    this.newsListViewProvider = newsListViewProvider;
    this.newsAdapterProvider = newsAdapterProvider;
  }

  public static MembersInjector<KuaiShouChannelFragment> create(
      Provider<IChannelPresenter> presenterProvider,
      Provider<INewsListV2> newsListViewProvider,
      Provider<INewsAdapter> newsAdapterProvider) {
    return new KuaiShouChannelFragment_MembersInjector(presenterProvider, newsListViewProvider, newsAdapterProvider);
  }

  @Override
  public void injectMembers(KuaiShouChannelFragment instance) {
    // Every injection calls get() on all three providers, in the order presenter, list view,
    // adapter. Whether the fragment receives a shared object or a new one depends on how each
    // provider is bound.
    BaseChannelFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseChannelFragment_MembersInjector.injectNewsListView(instance, newsListViewProvider.get());
    BaseChannelFragment_MembersInjector.injectNewsAdapter(instance, newsAdapterProvider.get());
  }
}
