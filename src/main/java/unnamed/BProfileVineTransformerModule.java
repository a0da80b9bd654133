/*
 * Builds the transformer sets that the refresh, load-more and update use cases of the short-video
 * list apply to their streams; each set is told apart by its qualifier annotation. Every set first
 * removes invalid cards and then processes the card list. Only the refresh set adds a third step
 * that turns errors into tips. LinkedHashSet keeps insertion order, so iterating a set yields the
 * steps in the order they were added.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.GenericRefreshExceptionTipsTransformer;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.ProcessCardListTransformer;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.RemoveInvalidCardTransformer;
import com.wellatro.thor.annotation.LoadMoreUseCaseTransformers;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.RefreshUseCaseTransformers;
import com.wellatro.thor.annotation.UpdateUseCaseTransformers;

import dagger.Provides;

import io.reactivex.ObservableTransformer;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Transformer sets of the profile's short-video list: invalid cards removed, then cards
 * processed; a refresh also turns errors into tips.
 */
@dagger.Module
public class BProfileVineTransformerModule {

    @RefreshUseCaseTransformers
    @RefreshScope
    @Provides
    public Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> provideRefreshUseCaseTransformer() {
        // The order of adding is kept, so invalid cards are removed before processing, and the
        // tips step sees the list after both.
        Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> set = new LinkedHashSet<>();
        set.add(new RemoveInvalidCardTransformer<>());
        set.add(new ProcessCardListTransformer<>());
        set.add(new GenericRefreshExceptionTipsTransformer<>());
        return set;
    }

    @LoadMoreUseCaseTransformers
    @RefreshScope
    @Provides
    public Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> provideLoadMoreUseCaseTransformer() {
        Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> set = new LinkedHashSet<>();
        set.add(new RemoveInvalidCardTransformer<>());
        set.add(new ProcessCardListTransformer<>());
        return set;
    }

    @UpdateUseCaseTransformers
    @RefreshScope
    @Provides
    public Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> provideUpdateUseCaseTransformer() {
        // Update requests go through the same two card steps as load-more, without the tips step.
        Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> set = new LinkedHashSet<>();
        set.add(new RemoveInvalidCardTransformer<>());
        set.add(new ProcessCardListTransformer<>());
        return set;
    }
}
