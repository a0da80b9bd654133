package unnamed;

import android.os.Bundle;

import com.wellatro.news.ui.content.video.vine.VineContract;

import dagger.Module;

/** What the single ad vine page is built from: its view and the arguments it was opened with. */
@Module
public class VineSingleAdModule {
    protected final VineContract.View view;
    protected final Bundle bundle;

    public VineSingleAdModule(VineContract.View view, Bundle bundle) {
        this.view = view;
        this.bundle = bundle;
    }
}
