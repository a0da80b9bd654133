/*
 * A Dagger Factory that hands out the set of update transformers from
 * BProfileVineTransformerModule. create is the static way to build it.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import dagger.internal.Factory;
import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Makes the business profile vine list's update transformers from its transformer module.
 */
public final class UpdateUseCaseTransformerFactory
    implements Factory<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> {
  private final BProfileVineTransformerModule module;

  public UpdateUseCaseTransformerFactory(BProfileVineTransformerModule module) {
    this.module = module;
  }

  @Override
  public Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> get() {
    // Each get() asks the module again, with no null check on what it returns.
    return module.provideUpdateUseCaseTransformer();
  }

  public static UpdateUseCaseTransformerFactory create(BProfileVineTransformerModule module) {
    return new UpdateUseCaseTransformerFactory(module);
  }
}
