package unnamed;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the module's ui (main thread) scheduler; each get() asks the module again, with a null
 * check on the result.
 */
public final class UiSchedulerFactory implements Factory<Scheduler> {
  private final SchedulerModule module;

  public UiSchedulerFactory(SchedulerModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return Preconditions.checkNotNull(module.provideUiScheduler(), "Cannot return null from a non-@Nullable @Provides method");}

  public static UiSchedulerFactory create(SchedulerModule module) {
    return new UiSchedulerFactory(module);}

  public static UiSchedulerFactory provideUiScheduler(SchedulerModule module) {
    return create(module);}

  public static UiSchedulerFactory provide(SchedulerModule module) {
    return create(module);}

  public static UiSchedulerFactory uiScheduler(SchedulerModule module) {
    return create(module);}
}
