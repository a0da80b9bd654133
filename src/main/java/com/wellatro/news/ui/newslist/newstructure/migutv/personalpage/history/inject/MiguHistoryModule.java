/*
 * Supplies the history screen's per-instance values: the context and type string given to its
 * constructor, and a delete use case built from the repository and the IO and UI schedulers. The
 * nested Declarations interface makes requests for MiguBasePresenter resolve to
 * MiguHistoryPresenter.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.inject;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.MiguBasePresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.data.MiguHistoryRepository;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.domain.MiguDeleteHistoryUseCase;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.presentation.MiguHistoryPresenter;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

import io.reactivex.Scheduler;

@Module
public class MiguHistoryModule {
  private Context context;
  private String mType;

  /**
   * Both values are stored as given; a null is not rejected here but fails with
   * NullPointerException when the matching provider is first read.
   */
  public MiguHistoryModule(Context context, String type){
    this.context = context;
    this.mType = type;
  }

  @RefreshScope
  @Provides
  public Context provideContext() {
    return context;
  }

  @RefreshScope
  @Provides
  public MiguDeleteHistoryUseCase provideMiguDeleteHistoryUseCase(MiguHistoryRepository repository, @IO Scheduler ioScheduler,
                                                        @UI Scheduler uiScheduler){
    return new MiguDeleteHistoryUseCase(repository, ioScheduler, uiScheduler);
  }

  @RefreshScope
  @Provides
  public String provideType() {
    return mType;
  }

  @Module
  public interface Declarations {
    /**
     * Binds adds no object of its own; it reuses whatever MiguHistoryPresenter binding the
     * component already has.
     */
    @Binds
    MiguBasePresenter bindChannelPresenter(MiguHistoryPresenter presenter);
  }
}
