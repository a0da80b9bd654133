package unnamed;

import com.wellatro.news.ui.newslist.newstructure.common.inject.NewsListDeclarations_ProvideItemAnimatorFactory;

/**
 * The item animator of a news list, as the news list declarations give it.
 */
public final class ItemAnimatorProviders {
    private ItemAnimatorProviders() {
    }

    public static NewsListDeclarations_ProvideItemAnimatorFactory provideItemAnimator() {
        return NewsListDeclarations_ProvideItemAnimatorFactory.create();
    }
}
