/*
 * Builds the ordered sets of Rx transformers that the load-more, refresh and update use cases
 * receive, each set picked out by its qualifier annotation and scoped to @RefreshScope. All three
 * sets begin with RemoveInvalidCardTransformer and then ProcessCardListTransformer. The refresh
 * set also appends a tip transformer chosen by KeywordData.sourceType, followed by a success-tips
 * transformer built from the same sourceType.
 */
package com.wellatro.news.ui.newslist.newstructure.keyword.inject;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.ChannelRefreshSuccessTipsTransformer;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.ProcessCardListTransformer;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.RemoveInvalidCardTransformer;
import com.wellatro.news.ui.newslist.newstructure.keyword.domain.KeywordResponse;
import com.wellatro.news.ui.newslist.newstructure.keyword.domain.transformer.KeywordExceptionToTipsTransformer;
import com.wellatro.news.ui.newslist.newstructure.keyword.domain.transformer.SearchExceptionToTipsTransformer;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordData;
import com.wellatro.thor.annotation.LoadMoreUseCaseTransformers;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.RefreshUseCaseTransformers;
import com.wellatro.thor.annotation.UpdateUseCaseTransformers;

import dagger.Provides;

import io.reactivex.ObservableTransformer;

import java.util.LinkedHashSet;
import java.util.Set;

import unnamed.CardUpdateRequest;

@dagger.Module
public class KeywordChannelTransformerModule {

  @Provides
  @RefreshScope
  @LoadMoreUseCaseTransformers
  public Set<ObservableTransformer<KeywordResponse, KeywordResponse>> provideLoadMoreUseCaseTransformer(
      KeywordData keywordData) {
    // LinkedHashSet keeps insertion order, so iteration yields invalid-card removal before
    // card-list processing.
    Set<ObservableTransformer<KeywordResponse, KeywordResponse>> loadMoreTransformers = new LinkedHashSet<>();
    loadMoreTransformers.add(new RemoveInvalidCardTransformer<>());
    loadMoreTransformers.add(new ProcessCardListTransformer<>());
    return loadMoreTransformers;
  }

  @RefreshScope
  @RefreshUseCaseTransformers
  @Provides
  public Set<ObservableTransformer<KeywordResponse, KeywordResponse>> provideRefreshUseCaseTransformer(
      KeywordData keywordData) {
    Set<ObservableTransformer<KeywordResponse, KeywordResponse>> refreshTransformers = new LinkedHashSet<>();
    refreshTransformers.add(new RemoveInvalidCardTransformer<>());
    refreshTransformers.add(new ProcessCardListTransformer<>());
    // The source-specific tip transformer sits after card processing and before the success tips.
    // For sourceType 4 it is KeywordExceptionToTipsTransformer; for any other value, such as 2, it
    // is SearchExceptionToTipsTransformer.
    refreshTransformers.add(provideSourceSpecificTipTransformer(keywordData));
    // Reads sourceType straight from the field, so keywordData must be non-null both here and in
    // the call above.
    refreshTransformers.add(new ChannelRefreshSuccessTipsTransformer<>(keywordData.sourceType));
    return refreshTransformers;
  }

  @RefreshScope
  @UpdateUseCaseTransformers
  @Provides
  public Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> provideUpdateUseCaseTransformer() {
    // Uses the same two leading transformers as the other sets, but typed for
    // CardUpdateRequest<Card> and needing no KeywordData.
    Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> updateTransformers = new LinkedHashSet<>();
    updateTransformers.add(new RemoveInvalidCardTransformer<>());
    updateTransformers.add(new ProcessCardListTransformer<>());
    return updateTransformers;
  }

  /**
   * Returns a new instance on every call. The sourceType comparison is exact, so only the value 4
   * selects the keyword variant.
   */
  private ObservableTransformer<KeywordResponse, KeywordResponse> provideSourceSpecificTipTransformer(KeywordData keywordData) {
    ObservableTransformer<KeywordResponse, KeywordResponse> transformer;
    // source type 4 is the keyword channel; every other source is treated as search
    if (keywordData.sourceType == 4) {
      transformer = new KeywordExceptionToTipsTransformer();
    } else {
      transformer = new SearchExceptionToTipsTransformer();
    }
    return transformer;
  }
}
