/*
 * Creates, for one ad card, a media listener that logs each step of the ad video's course under
 * the tag GdtMedia, prefixed with the card's aid; it does nothing else.
 */
package unnamed;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;
import com.wellatro.ad.data.AdvertisementCard;

/**
 * Makes the listener of the video in a Tencent (GDT) express ad, which logs the video's course
 * for the ad card.
 */
public class GdtMediaListenerFactory {
    private static final String TAG = "GdtMedia";

    public NativeExpressMediaListener create(final AdvertisementCard card) {
        // A null card gives an empty id in every line. The id is read once, at creation, so later
        // changes to the card do not show.
        final String id = card == null ? "" : String.valueOf(card.getAid());
        return new NativeExpressMediaListener() {
            private void log(String what) {
                Logger2.debug(TAG, "ad " + id + ": " + what);
            }

            @Override public void onVideoInit(NativeExpressADView view) { log("init"); }
            @Override public void onVideoLoading(NativeExpressADView view) { log("loading"); }
            // The duration is logged as the SDK gives it.
            @Override public void onVideoReady(NativeExpressADView view, long duration) { log("ready " + duration); }
            @Override public void onVideoStart(NativeExpressADView view) { log("start"); }
            @Override public void onVideoPause(NativeExpressADView view) { log("pause"); }
            @Override public void onVideoComplete(NativeExpressADView view) { log("complete"); }
            @Override public void onVideoError(NativeExpressADView view, AdError error) { log("error"); }
            @Override public void onVideoPageOpen(NativeExpressADView view) { log("page open"); }
            @Override public void onVideoPageClose(NativeExpressADView view) { log("page close"); }
            @Override public void onVideoCached(NativeExpressADView view) { log("cached"); }
        };
    }
}
