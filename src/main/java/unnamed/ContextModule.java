package unnamed;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

/**
 * Injection module that hands out the context it was made with.
 */
@Module
public class ContextModule {
    private final Context context;

    public ContextModule(Context context) {
        this.context = context;
    }

    @Provides
    public Context provideContext() {
        return context;
    }
}
