package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.common.inject.NewsListDeclarations_ProvideLayoutManagerFactory;

import javax.inject.Provider;

/**
 * The layout manager of a news list, as the news list declarations give it.
 */
public final class LayoutManagerProviders {
    private LayoutManagerProviders() {
    }

    public static NewsListDeclarations_ProvideLayoutManagerFactory provideLayoutManager(Provider<Context> contextProvider) {
        return NewsListDeclarations_ProvideLayoutManagerFactory.create(contextProvider);
    }
}
