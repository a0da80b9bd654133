package unnamed;

import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.UI;

import dagger.Module;
import dagger.Provides;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The two schedulers of the news-list components: @IO work runs on Rx's io pool, @UI results are
 * delivered on the Android main thread.
 */
@Module
public class SchedulerModule {

    @Provides
    @IO
    public Scheduler provideIoScheduler() {
        return Schedulers.io();
    }

    @Provides
    @UI
    public Scheduler provideUiScheduler() {
        return AndroidSchedulers.mainThread();
    }
}
