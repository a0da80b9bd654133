/*
 * A Dagger factory that hands out the set of refresh transformers for the business profile vine
 * list by asking its BProfileVineTransformerModule.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import dagger.internal.Factory;
import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Makes the business profile vine list's refresh transformers from its transformer module.
 */
public final class RefreshUseCaseTransformerFactory
    implements Factory<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> {
  private final BProfileVineTransformerModule module;

  public RefreshUseCaseTransformerFactory(BProfileVineTransformerModule module) {
    this.module = module;
  }

  @Override
  public Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> get() {
    // Delegates to the module on every call, so whether the set is new or shared is up to the
    // module.
    return module.provideRefreshUseCaseTransformer();
  }

  public static RefreshUseCaseTransformerFactory create(BProfileVineTransformerModule module) {
    return new RefreshUseCaseTransformerFactory(module);
  }
}
