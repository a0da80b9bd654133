package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.wellatro.ad.data.AdvertisementCard;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Tracks one ad card on screen: reports it shown, viewed, clicked, and exposed once it has stayed
 * visible (or more than half visible) long enough. Each event is reported once per bound card.
 */
public class AdDownloadListener {
    /**
     * Ids of the ad cards the lists have received.
     */
    public static final Set<String> downloadIds = Collections.synchronizedSet(new HashSet<String>());

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<String> reported = new HashSet<>();
    private AdvertisementCard card;
    private long exposureThreshold = 1000;
    private boolean exposed;
    private boolean halfExposed;

    private final Runnable exposureTask = new Runnable() {
        @Override
        public void run() {
            if (exposed) {
                report("exposure");
            }
        }
    };

    private final Runnable halfExposureTask = new Runnable() {
        @Override
        public void run() {
            if (halfExposed) {
                report("half_exposure");
            }
        }
    };

    public void bindCard(AdvertisementCard card) {
        this.card = card;
    }

    /**
     * Forgets the events reported so far and stops the timers, for a recycled view.
     */
    public void reset() {
        reported.clear();
        exposed = false;
        halfExposed = false;
        handler.removeCallbacks(exposureTask);
        handler.removeCallbacks(halfExposureTask);
    }

    private void report(String event) {
        if (card == null || !reported.add(event)) {
            return;
        }
        AdEventReporter.report(AppContext.getContext(), event, "1", "", String.valueOf(card.getAid()), "", "");
    }

    public void reportShown() {
        report("show");
    }

    public void reportViewed() {
        report("view");
    }

    public void reportClicked() {
        report("click");
    }

    public void reportClickDone() {
        report("click_done");
    }

    public void onButtonClick() {
        report("button_click");
    }

    //region exposure

    public void setExposureThreshold(long millis) {
        exposureThreshold = millis;
    }

    public void markExposed() {
        exposed = true;
    }

    public void markHidden() {
        exposed = false;
        handler.removeCallbacks(exposureTask);
    }

    public void startExposureTimer() {
        startExposureTimer(exposureThreshold);
    }

    /**
     * The card counts as exposed when it is still visible after the given millis.
     */
    public void startExposureTimer(long millis) {
        exposed = true;
        handler.removeCallbacks(exposureTask);
        handler.postDelayed(exposureTask, millis);
    }

    public void markHalfExposed(int unused) {
        halfExposed = true;
    }

    public void clearHalfExposed() {
        halfExposed = false;
    }

    public void startHalfExposureTimer(long millis) {
        halfExposed = true;
        handler.removeCallbacks(halfExposureTask);
        handler.postDelayed(halfExposureTask, millis);
    }

    public void startHalfVisibleTimer(long millis) {
        startHalfExposureTimer(millis);
    }

    public void cancelHalfExposureTimer() {
        handler.removeCallbacks(halfExposureTask);
    }

    public void onItemDisappear() {
        markHidden();
        clearHalfExposed();
        cancelHalfExposureTimer();
    }

    public void setExposureDuration(int millis) {
        setExposureThreshold(millis);
    }

    /** More than half visible: the half-exposure timer starts. */
    public void startExposure(int millis) {
        startHalfExposureTimer(millis);
    }

    public void pauseExposure() {
        clearHalfExposed();
        cancelHalfExposureTimer();
    }

    /** Visible at all: counts as shown, and the exposure timer runs. */
    public void showAd() {
        reportShown();
        if (!exposed) {
            startExposureTimer();
        }
    }

    public void trackAd() {
        reportViewed();
    }

    public void hideAd() {
        markHidden();
    }

    /** The view left the list: timers stop and the reported events are forgotten. */
    public void releaseAd() {
        onItemDisappear();
        reset();
    }

    //endregion
}
