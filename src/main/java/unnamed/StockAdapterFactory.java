/*
 * Dagger factory for the stock channel's list adapter. Each get call asks both providers again and
 * builds a new OptionalStockAdapter from their values. So whether two adapters share a context or
 * RefreshData depends on how those providers are scoped.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.stock.OptionalStockAdapter;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Makes the list adapter of the stock channel page. */
public final class StockAdapterFactory implements Factory<OptionalStockAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<RefreshData> refreshDataProvider;

  public StockAdapterFactory(Provider<Context> contextProvider, Provider<RefreshData> refreshDataProvider) {
    this.contextProvider = contextProvider;
    this.refreshDataProvider = refreshDataProvider;
  }

  @Override
  public OptionalStockAdapter get() {
    return new OptionalStockAdapter(contextProvider.get(), refreshDataProvider.get());
  }

  public static StockAdapterFactory create(Provider<Context> contextProvider, Provider<RefreshData> refreshDataProvider) {
    return new StockAdapterFactory(contextProvider, refreshDataProvider);
  }
}
