/*
 * Builds the related-news presenter of a news page from the values in its NewsRelatedModule and
 * from five use case providers: refresh, load more, get list, and the two ref count use cases.
 * Each get() makes a new presenter with whatever each provider returns at that moment. The
 * module's context doubles as the presenter's view, so the module must be made with a page that
 * implements NewsRelatedView.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;
import com.wellatro.news.ui.newsmain.NewsRelatedContract;
import com.wellatro.news.ui.newsmain.NewsRelatedPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/** Makes the presenter of the related list under a news page. */
public final class NewsRelatedPresenterFactory implements Factory<NewsRelatedContract.Presenter> {
  /**
   * Holds the page, its card and the push and source values handed to the presenter. It is read on
   * every get(), not unpacked at construction.
   */
  private final NewsRelatedModule module;

  private final Provider<RefreshUseCase<Card, RelatedRequest, RelatedResponse>> refreshUseCaseProvider;

  private final Provider<BaseUseCase<Card, RelatedRequest, RelatedResponse>> loadMoreUseCaseProvider;

  private final Provider<GetListUseCase<Card, RelatedRequest, RelatedResponse>> getListUseCaseProvider;

  private final Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

  private final Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

  public NewsRelatedPresenterFactory(NewsRelatedModule module, Provider<RefreshUseCase<Card, RelatedRequest, RelatedResponse>> refreshUseCaseProvider, Provider<BaseUseCase<Card, RelatedRequest, RelatedResponse>> loadMoreUseCaseProvider, Provider<GetListUseCase<Card, RelatedRequest, RelatedResponse>> getListUseCaseProvider, Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider, Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider) {
    this.module = module;
    this.refreshUseCaseProvider = refreshUseCaseProvider;
    this.loadMoreUseCaseProvider = loadMoreUseCaseProvider;
    this.getListUseCaseProvider = getListUseCaseProvider;
    this.increaseRefCountUseCaseProvider = increaseRefCountUseCaseProvider;
    this.decreaseRefCountUseCaseProvider = decreaseRefCountUseCaseProvider;
  }

  /**
   * The cast throws ClassCastException when the context is not a NewsRelatedView. The presenter
   * takes fromSource before pushType, the reverse of the module's field order. Both are Strings,
   * so swapping them here would compile but mix up the two values.
   */
  @Override
  public NewsRelatedContract.Presenter get() {
    // The news page is the view of its related list; it opened the list as a push ("push") or not.
    return new NewsRelatedPresenter((NewsRelatedView) module.context, module.card, refreshUseCaseProvider.get(),
        loadMoreUseCaseProvider.get(), getListUseCaseProvider.get(), increaseRefCountUseCaseProvider.get(),
        decreaseRefCountUseCaseProvider.get(), module.fromSource, module.pushType, module.flowType,
        module.presetId, module.silentUser);
  }

  /**
   * Same as calling the constructor; it adds no state of its own.
   */
  public static NewsRelatedPresenterFactory create(NewsRelatedModule module, Provider<RefreshUseCase<Card, RelatedRequest, RelatedResponse>> refreshUseCaseProvider, Provider<BaseUseCase<Card, RelatedRequest, RelatedResponse>> loadMoreUseCaseProvider, Provider<GetListUseCase<Card, RelatedRequest, RelatedResponse>> getListUseCaseProvider, Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider, Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider) {
    return new NewsRelatedPresenterFactory(module, refreshUseCaseProvider, loadMoreUseCaseProvider, getListUseCaseProvider, increaseRefCountUseCaseProvider, decreaseRefCountUseCaseProvider);
  }
}
