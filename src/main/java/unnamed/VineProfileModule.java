package unnamed;

import android.os.Bundle;

import com.wellatro.news.ui.content.video.vine.VineContract;

import dagger.Module;

/** What the profile vine page is built from: its view and the arguments it was opened with. */
@Module
public class VineProfileModule {
    protected final VineContract.View view;
    protected final Bundle bundle;

    public VineProfileModule(VineContract.View view, Bundle bundle) {
        this.view = view;
        this.bundle = bundle;
    }
}
