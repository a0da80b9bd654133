package unnamed;

import android.content.Context;

import com.wellatro.news.ui.widgets.video.FloatVideoView;

/**
 * The video view a presenter holds while no real one is attached: a float video view that is never
 * added to a window, so whatever is done to it shows nowhere.
 */
public class NullVideoView extends FloatVideoView implements unnamed.FloatVideoView {
    private static NullVideoView instance;

    private NullVideoView(Context context) {
        super(context);
    }

    public static synchronized NullVideoView empty() {
        if (instance == null) {
            instance = new NullVideoView(AppContext.getContext());
        }
        return instance;
    }
}
