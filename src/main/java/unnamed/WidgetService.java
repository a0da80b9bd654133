package unnamed;

import android.content.Intent;
import android.widget.RemoteViewsService;

/** Hands the home-screen widget's list its rows (WidgetRemoteViewsFactory). */
public class WidgetService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new WidgetRemoteViewsFactory(getApplicationContext());
    }
}
