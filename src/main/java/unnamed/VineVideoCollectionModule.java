package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.wellatro.news.ui.content.video.vine.VineContract;

import dagger.Module;

/** What the video collection vine page is built from: its context, its view and its arguments. */
@Module
public class VineVideoCollectionModule {
    protected final Context context;
    protected final VineContract.View view;
    protected final Bundle bundle;

    public VineVideoCollectionModule(Context context, VineContract.View view, Bundle bundle) {
        this.context = context;
        this.view = view;
        this.bundle = bundle;
    }
}
