package unnamed;

import com.wellatro.news.ui.newslist.newstructure.common.data.helper.IReferenceCounter;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;

import dagger.internal.Factory;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Provider;

/** Makes the use case that counts a page in for the vine direct page, over its list repository. The work runs on the io scheduler, the result is delivered on the ui one. */
public final class VineDirectIncreaseRefCountUseCaseFactory implements Factory<IncreaseRefCountUseCase> {
  private final Provider<? extends IReferenceCounter> repositoryProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public VineDirectIncreaseRefCountUseCaseFactory(Provider<? extends IReferenceCounter> repositoryProvider, Provider<Scheduler> uiSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public IncreaseRefCountUseCase get() {
    return new IncreaseRefCountUseCase(repositoryProvider.get(), Schedulers.io(), uiSchedulerProvider.get());
  }

  public static VineDirectIncreaseRefCountUseCaseFactory create(Object module, Provider<? extends IReferenceCounter> repositoryProvider, Provider<Scheduler> uiSchedulerProvider) {
    return new VineDirectIncreaseRefCountUseCaseFactory(repositoryProvider, uiSchedulerProvider);
  }
}
