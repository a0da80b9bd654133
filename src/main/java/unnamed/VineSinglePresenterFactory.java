/*
 * Builds the presenter of a vine page that plays one video or one ad video, choosing the kind by
 * which module the factory was created with. Each create overload fills one module field and
 * passes null for the other, and get() tests the ad module first. Both kinds read the cover list,
 * play card id and source type from that module's bundle through VineArgs and get use cases for
 * refresh, counting the page in and out, and fetching the updated list.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.content.video.vine.VineContract;
import com.wellatro.news.ui.content.video.vine.VineSingleAdPresenter;
import com.wellatro.news.ui.content.video.vine.VineSinglePresenter;
import com.wellatro.news.ui.newslist.newstructure.common.domain.FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/** Makes the presenter of the vine page of one video, or of one ad video. */
public final class VineSinglePresenterFactory implements Factory<VineContract.Presenter> {
  /**
   * Set by the create overload taking a VineSingleModule; the ad-module overload leaves it null.
   */
  private final VineSingleModule vineSingleModule;

  /**
   * Set by the overload taking a VineSingleAdModule; a non-null value here is what makes get()
   * build the ad presenter.
   */
  private final VineSingleAdModule vineSingleAdModule;

  private final Provider<RefreshUseCase<Card, RefreshRequest, AdCardListResponse<Card>>> refreshUseCaseProvider;

  private final Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

  private final Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

  private final Provider<FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository> updateUseCaseProvider;

  /**
   * Private, so the two create methods are the only callers; each passes one module and null for
   * the other.
   */
  private VineSinglePresenterFactory(VineSingleModule vineSingleModule, VineSingleAdModule vineSingleAdModule, Provider<RefreshUseCase<Card, RefreshRequest, AdCardListResponse<Card>>> refreshUseCaseProvider, Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider, Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider, Provider<FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository> updateUseCaseProvider) {
    this.vineSingleModule = vineSingleModule;
    this.vineSingleAdModule = vineSingleAdModule;
    this.refreshUseCaseProvider = refreshUseCaseProvider;
    this.increaseRefCountUseCaseProvider = increaseRefCountUseCaseProvider;
    this.decreaseRefCountUseCaseProvider = decreaseRefCountUseCaseProvider;
    this.updateUseCaseProvider = updateUseCaseProvider;
  }

  @Override
  public VineContract.Presenter get() {
    // Example: a factory made by create(VineSingleAdModule, ...) has a non-null ad module, so this
    // branch returns a VineSingleAdPresenter and the null vineSingleModule is never read.
    if (vineSingleAdModule != null) {
      Bundle bundle = vineSingleAdModule.bundle;
      return new VineSingleAdPresenter(vineSingleAdModule.view, VineArgs.coverList(bundle),
          VineArgs.playCardId(bundle), refreshUseCaseProvider.get(), VineArgs.sourceType(bundle),
          increaseRefCountUseCaseProvider.get(), decreaseRefCountUseCaseProvider.get(), updateUseCaseProvider.get());
    }
    // Reached only when the ad module is null, so the plain module must be non-null here or this
    // dereference throws.
    Bundle bundle = vineSingleModule.bundle;
    // Same argument order as the ad presenter: view, cover list, play card id, refresh use case,
    // source type, then the count-in, count-out and update use cases, each drawn fresh from its
    // provider.
    return new VineSinglePresenter(vineSingleModule.view, VineArgs.coverList(bundle),
        VineArgs.playCardId(bundle), refreshUseCaseProvider.get(), VineArgs.sourceType(bundle),
        increaseRefCountUseCaseProvider.get(), decreaseRefCountUseCaseProvider.get(), updateUseCaseProvider.get());
  }

  /**
   * Passing null for the ad module makes get() fall through to the plain single presenter.
   */
  public static VineSinglePresenterFactory create(VineSingleModule module, Provider<RefreshUseCase<Card, RefreshRequest, AdCardListResponse<Card>>> refreshUseCaseProvider, Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider, Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider, Provider<FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository> updateUseCaseProvider) {
    return new VineSinglePresenterFactory(module, null, refreshUseCaseProvider, increaseRefCountUseCaseProvider, decreaseRefCountUseCaseProvider, updateUseCaseProvider);
  }

  /**
   * Overload choice by the module's static type decides which presenter kind this factory
   * produces.
   */
  public static VineSinglePresenterFactory create(VineSingleAdModule module, Provider<RefreshUseCase<Card, RefreshRequest, AdCardListResponse<Card>>> refreshUseCaseProvider, Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider, Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider, Provider<FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository> updateUseCaseProvider) {
    return new VineSinglePresenterFactory(null, module, refreshUseCaseProvider, increaseRefCountUseCaseProvider, decreaseRefCountUseCaseProvider, updateUseCaseProvider);
  }
}
