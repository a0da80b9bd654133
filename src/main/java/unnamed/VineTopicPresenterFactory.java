/*
 * Builds the presenter for a topic's vine page each time Dagger calls get. The view and the
 * argument bundle come from the module. VineArgs unpacks the bundle into refresh data, the card to
 * play and a source type, and each of the five use cases is taken fresh from its provider. The
 * static create method only forwards to the constructor.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.content.video.vine.VineContract;
import com.wellatro.news.ui.content.video.vine.VineTopicPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.domain.FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/** Makes the presenter of the vine page of a topic. */
public final class VineTopicPresenterFactory implements Factory<VineContract.Presenter> {
  /**
   * Holds the view and the argument bundle; get reads both from it on each call instead of copying
   * them at construction.
   */
  private final VineTopicModule module;

  /**
   * Its type arguments tie the refresh use case to cards, topic requests and topic responses, the
   * same types VineTopicRepository implements.
   */
  private final Provider<RefreshUseCase<Card, TopicRequest, TopicResponse>> refreshUseCaseProvider;

  private final Provider<BaseUseCase<Card, TopicRequest, TopicResponse>> loadMoreUseCaseProvider;

  private final Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

  private final Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

  private final Provider<FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository> updateUseCaseProvider;

  public VineTopicPresenterFactory(VineTopicModule module, Provider<RefreshUseCase<Card, TopicRequest, TopicResponse>> refreshUseCaseProvider, Provider<BaseUseCase<Card, TopicRequest, TopicResponse>> loadMoreUseCaseProvider, Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider, Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider, Provider<FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository> updateUseCaseProvider) {
    this.module = module;
    this.refreshUseCaseProvider = refreshUseCaseProvider;
    this.loadMoreUseCaseProvider = loadMoreUseCaseProvider;
    this.increaseRefCountUseCaseProvider = increaseRefCountUseCaseProvider;
    this.decreaseRefCountUseCaseProvider = decreaseRefCountUseCaseProvider;
    this.updateUseCaseProvider = updateUseCaseProvider;
  }

  @Override
  public VineContract.Presenter get() {
    // The bundle is read once, and each VineArgs lookup pulls one value from it.
    Bundle bundle = module.bundle;
    // Arguments are positional. Here the refresh data comes before the card id, the reverse of the
    // collection presenter's factory, so check the presenter's constructor before reordering. Each
    // provider's get runs once per presenter, so whether use cases are shared depends on how those
    // providers are scoped.
    return new VineTopicPresenter(module.view, VineArgs.refreshData(bundle), VineArgs.playCardId(bundle),
        refreshUseCaseProvider.get(), loadMoreUseCaseProvider.get(), VineArgs.sourceType(bundle),
        increaseRefCountUseCaseProvider.get(), decreaseRefCountUseCaseProvider.get(), updateUseCaseProvider.get());
  }

  public static VineTopicPresenterFactory create(VineTopicModule module, Provider<RefreshUseCase<Card, TopicRequest, TopicResponse>> refreshUseCaseProvider, Provider<BaseUseCase<Card, TopicRequest, TopicResponse>> loadMoreUseCaseProvider, Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider, Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider, Provider<FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository> updateUseCaseProvider) {
    return new VineTopicPresenterFactory(module, refreshUseCaseProvider, loadMoreUseCaseProvider, increaseRefCountUseCaseProvider, decreaseRefCountUseCaseProvider, updateUseCaseProvider);
  }
}
