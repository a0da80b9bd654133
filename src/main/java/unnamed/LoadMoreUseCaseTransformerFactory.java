/*
 * Dagger factory that hands out the set of load-more transformers for ad card list responses,
 * asking the given transformer module for that set on each get call.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import dagger.internal.Factory;
import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Makes the business profile vine list's load-more transformers from its transformer module.
 */
public final class LoadMoreUseCaseTransformerFactory
    implements Factory<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> {
  private final BProfileVineTransformerModule module;

  public LoadMoreUseCaseTransformerFactory(BProfileVineTransformerModule module) {
    this.module = module;
  }

  @Override
  public Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> get() {
    // The module's set is passed through as it is, so each call yields whatever the module's
    // provider method makes.
    return module.provideLoadMoreUseCaseTransformer();
  }

  public static LoadMoreUseCaseTransformerFactory create(BProfileVineTransformerModule module) {
    return new LoadMoreUseCaseTransformerFactory(module);
  }
}
