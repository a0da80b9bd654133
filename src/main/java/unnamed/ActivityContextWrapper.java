package unnamed;

import android.content.Context;

/** Module of CollectionLoader that provides the page's context. */
public class ActivityContextWrapper {
    private final Context context;

    public ActivityContextWrapper(Context context) {
        this.context = context;
    }

    public Context provideContext() {
        return context;
    }
}
