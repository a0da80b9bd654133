/*
 * Dagger factory for the presenter of the hot-tracking vine page. It reads the view and the
 * opening Bundle from the module and asks each use case provider for an instance, so every get
 * builds a new presenter with new use cases, while the view and Bundle stay those the module was
 * made with.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.content.video.vine.VineContract;
import com.wellatro.news.ui.content.video.vine.VineHotTrackingPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.domain.FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/** Makes the presenter of the vine page that tracks a hot event. */
public final class VineHotTrackingPresenterFactory implements Factory<VineContract.Presenter> {
  /**
   * Supplies the view and the Bundle the page was opened with; both are fixed for this factory's
   * life.
   */
  private final VineHotTrackingModule module;

  /**
   * Refresh use case typed for hot-tracking requests, matching the repository that serves them.
   */
  private final Provider<RefreshUseCase<Card, HotTrackingRequest, AdCardListResponse<Card>>> refreshUseCaseProvider;

  private final Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

  private final Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

  private final Provider<FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository> updateUseCaseProvider;

  public VineHotTrackingPresenterFactory(VineHotTrackingModule module, Provider<RefreshUseCase<Card, HotTrackingRequest, AdCardListResponse<Card>>> refreshUseCaseProvider, Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider, Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider, Provider<FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository> updateUseCaseProvider) {
    this.module = module;
    this.refreshUseCaseProvider = refreshUseCaseProvider;
    this.increaseRefCountUseCaseProvider = increaseRefCountUseCaseProvider;
    this.decreaseRefCountUseCaseProvider = decreaseRefCountUseCaseProvider;
    this.updateUseCaseProvider = updateUseCaseProvider;
  }

  @Override
  public VineContract.Presenter get() {
    // The Bundle must be non-null here, since getString is called on it directly.
    Bundle bundle = module.bundle;
    // Argument order follows the presenter's constructor: view, refresh data, refresh use case,
    // doc id, card to play, source type, then the two reference count use cases and the update use
    // case; the doc id is read straight from the docid key, the rest through VineArgs.
    return new VineHotTrackingPresenter(module.view, VineArgs.refreshData(bundle), refreshUseCaseProvider.get(),
        bundle.getString("docid"), VineArgs.playCardId(bundle), VineArgs.sourceType(bundle),
        increaseRefCountUseCaseProvider.get(), decreaseRefCountUseCaseProvider.get(), updateUseCaseProvider.get());
  }

  /**
   * Static entry point that wraps the constructor with the same arguments.
   */
  public static VineHotTrackingPresenterFactory create(VineHotTrackingModule module, Provider<RefreshUseCase<Card, HotTrackingRequest, AdCardListResponse<Card>>> refreshUseCaseProvider, Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider, Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider, Provider<FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository> updateUseCaseProvider) {
    return new VineHotTrackingPresenterFactory(module, refreshUseCaseProvider, increaseRefCountUseCaseProvider, decreaseRefCountUseCaseProvider, updateUseCaseProvider);
  }
}
