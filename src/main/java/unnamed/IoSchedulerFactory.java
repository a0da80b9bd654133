package unnamed;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the module's io scheduler; each get() asks the module again, with a null check on the
 * result.
 */
public final class IoSchedulerFactory implements Factory<Scheduler> {
  private final SchedulerModule module;

  public IoSchedulerFactory(SchedulerModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return Preconditions.checkNotNull(module.provideIoScheduler(), "Cannot return null from a non-@Nullable @Provides method");}

  public static IoSchedulerFactory create(SchedulerModule module) {
    return new IoSchedulerFactory(module);}

  public static IoSchedulerFactory provideIoScheduler(SchedulerModule module) {
    return create(module);}

  public static IoSchedulerFactory ioScheduler(SchedulerModule module) {
    return create(module);}

  public static IoSchedulerFactory provide(SchedulerModule module) {
    return create(module);}
}
