/*
 * Dagger factory for ReadingHistoryCardActionHelper, whose only dependency is a Context. get
 * delegates to provideInstance, create wraps the provider, and newReadingHistoryCardActionHelper
 * builds a helper from a Context already at hand.
 */
package com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.viewholder;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReadingHistoryCardActionHelper_Factory implements Factory<ReadingHistoryCardActionHelper> {
  private final Provider<Context> contextProvider;

  public ReadingHistoryCardActionHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ReadingHistoryCardActionHelper get()  {
  return provideInstance(contextProvider);
  }

  public static ReadingHistoryCardActionHelper provideInstance(Provider<Context> contextProvider)  {
    // The Context provider is read on each call, so every helper built here gets the Context the
    // provider returns at that moment.
    return new ReadingHistoryCardActionHelper(contextProvider.get());
  }

  public static ReadingHistoryCardActionHelper_Factory create(Provider<Context> contextProvider) {
    return new ReadingHistoryCardActionHelper_Factory(contextProvider);
  }

  public static ReadingHistoryCardActionHelper newReadingHistoryCardActionHelper(Context context) {
    return new ReadingHistoryCardActionHelper(context);
  }
}
