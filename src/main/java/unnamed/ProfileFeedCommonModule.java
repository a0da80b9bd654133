package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AdFeedBackListenerImpl;

import io.reactivex.Scheduler;

/**
 * What every profile feed page gets: the accuse-user use case and the ad feedback listener; the
 * two declarations pick a linear or a grid list.
 */
public class ProfileFeedCommonModule {

    /** The feed is a vertical list. */
    public static class LinearLayoutManagerDeclaration {
    }

    /** The feed is a grid. */
    public static class GridLayoutManagerDeclaration {
    }

    public AccuseUserTask getAccuseUserUseCase(Scheduler ioScheduler, Scheduler uiScheduler) {
        return new AccuseUserTask(ioScheduler, uiScheduler);
    }

    /** A profile feed has no refresh page presenter to hand the listener. */
    public AdFeedBackListenerImpl getAdFeedbackListenerImpl(Context context) {
        return new AdFeedBackListenerImpl(context, null);
    }
}
