/*
 * Builds the profile vine page's presenter from the module's view and the bundle the page was
 * opened with, plus a refresh use case taken from its provider. The play card id and source type
 * are read out of that bundle through VineArgs at get() time, so the bundle must already hold them
 * when the presenter is first requested.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.content.video.vine.VineContract;
import com.wellatro.news.ui.content.video.vine.VineProfilePresenter;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/** Makes the presenter of the vine page of a profile's videos. */
public final class VineProfilePresenterFactory implements Factory<VineContract.Presenter> {
  private final VineProfileModule module;

  private final Provider<RefreshUseCase<Card, BaseRequest, ProfileResponse>> refreshUseCaseProvider;

  public VineProfilePresenterFactory(VineProfileModule module, Provider<RefreshUseCase<Card, BaseRequest, ProfileResponse>> refreshUseCaseProvider) {
    this.module = module;
    this.refreshUseCaseProvider = refreshUseCaseProvider;
  }

  @Override
  public VineContract.Presenter get() {
    // Each get() makes a new presenter and asks the provider again for the use case; whether
    // instances are shared depends on the provider's scope.
    Bundle bundle = module.bundle;
    return new VineProfilePresenter(module.view, VineArgs.playCardId(bundle), VineArgs.sourceType(bundle),
        refreshUseCaseProvider.get());
  }

  public static VineProfilePresenterFactory create(VineProfileModule module, Provider<RefreshUseCase<Card, BaseRequest, ProfileResponse>> refreshUseCaseProvider) {
    return new VineProfilePresenterFactory(module, refreshUseCaseProvider);
  }
}
