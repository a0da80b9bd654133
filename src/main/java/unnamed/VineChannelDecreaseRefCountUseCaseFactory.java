package unnamed;

import com.wellatro.news.ui.newslist.newstructure.common.data.helper.IReferenceCounter;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;

import dagger.internal.Factory;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Provider;

/** Makes the use case that counts a page out for the vine channel page, over its list repository. The work runs on the io scheduler, the result is delivered on the ui one. */
public final class VineChannelDecreaseRefCountUseCaseFactory implements Factory<DecreaseRefCountUseCase> {
  private final Provider<? extends IReferenceCounter> repositoryProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public VineChannelDecreaseRefCountUseCaseFactory(Provider<? extends IReferenceCounter> repositoryProvider, Provider<Scheduler> uiSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public DecreaseRefCountUseCase get() {
    return new DecreaseRefCountUseCase(repositoryProvider.get(), Schedulers.io(), uiSchedulerProvider.get());
  }

  public static VineChannelDecreaseRefCountUseCaseFactory create(Object module, Provider<? extends IReferenceCounter> repositoryProvider, Provider<Scheduler> uiSchedulerProvider) {
    return new VineChannelDecreaseRefCountUseCaseFactory(repositoryProvider, uiSchedulerProvider);
  }
}
