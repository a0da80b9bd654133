package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.common.inject.NewsListDeclarations_ProvideItemDecorationFactory;

import javax.inject.Provider;

/**
 * The item decoration of a news list, as the news list declarations give it.
 */
public final class ItemDecorationProviders {
    private ItemDecorationProviders() {
    }

    public static NewsListDeclarations_ProvideItemDecorationFactory provideItemDecoration(Provider<Context> contextProvider) {
        return NewsListDeclarations_ProvideItemDecorationFactory.create(contextProvider);
    }
}
