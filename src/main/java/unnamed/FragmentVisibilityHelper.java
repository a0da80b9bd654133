/*
 * Tracks the video presenter bound to each page and, through one shared proxy listener, the video
 * that is playing now, so that checkVisibility can release playback on a page that resumes while
 * it is not shown. All state is static. Presenters are keyed weakly by context, so the map by
 * itself does not keep a context alive. Preload urls form a bounded queue with the newest at the
 * end. A presenter must be bound with the fragment's activity, and carry the listener, before
 * checkVisibility can find it and know what plays; reset clears everything together.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.cardWidgets.IVideoCardView;
import com.wellatro.news.ui.newslist.newstructure.card.helper.PlayNextVideoHelper;
import com.wellatro.thor.presentation.RefreshView;
import com.wellatro.video.model.IVideoData;
import com.wellatro.video.presenter.IVideoPresenter;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Keeps the video presenter of each page and the video now playing, so that a page that is
 * resumed while hidden (another tab in front) does not keep a video running; also queues the
 * videos worth loading ahead.
 */
public final class FragmentVisibilityHelper {
    /**
     * Cap on queued preload urls: adding an 11th distinct url pushes out the oldest.
     */
    private static final int MAX_PRELOAD = 10;
    /**
     * WeakHashMap is not thread-safe, so every read and write synchronizes on the map itself.
     */
    private static final Map<Context, IVideoPresenter> presenters = new WeakHashMap<>();
    private static final List<String> preloadUrls = new ArrayList<>();
    /**
     * Only the shared listener sets it, while checkVisibility and reset clear it; null means no
     * video is known to be playing. It is one value for all pages, not one per presenter.
     */
    private static IVideoData playing;
    private static IVideoCardView visibilityItem;
    private static PlayNextVideoHelper playNextVideoHelper;
    private static Object target;

    /** Player listener that follows which video plays: set on start/resume, cleared when it stops. */
    private static final IVideoPresenter.VideoPlayerListener LISTENER = (IVideoPresenter.VideoPlayerListener) Proxy.newProxyInstance(
            IVideoPresenter.VideoPlayerListener.class.getClassLoader(), new Class[]{IVideoPresenter.VideoPlayerListener.class},
            (proxy, method, args) -> {
                // Every listener method, along with equals, hashCode and toString, lands here and
                // is told apart by name; callbacks not named below change nothing.
                String name = method.getName();
                if (name.equals("onVideoStart") || name.equals("onVideoResume")) {
                    // Start and resume are expected to pass the video as their first argument.
                    playing = (IVideoData) args[0];
                } else if (name.equals("onVideoPause") || name.equals("onVideoComplete") || name.equals("onVideoError")
                        || name.equals("onVideoRelease") || name.equals("onDestroy")) {
                    playing = null;
                }
                // Answering equals by identity lets the contains(LISTENER) check in
                // attachVisibilityListener find this same proxy.
                if (name.equals("equals")) {
                    return proxy == args[0];
                }
                // The void callbacks ignore the null returned here.
                return name.equals("hashCode") ? System.identityHashCode(proxy) : null;
            });

    private FragmentVisibilityHelper() {
    }

    /**
     * Every getter below returns this one listener, so all presenters share it and the single
     * playing field.
     */
    public static IVideoPresenter.VideoPlayerListener getListener() { return LISTENER; }
    public static IVideoPresenter.VideoPlayerListener getStartListener() { return LISTENER; }
    public static IVideoPresenter.VideoPlayerListener getStopListener() { return LISTENER; }
    public static IVideoPresenter.VideoPlayerListener getHelper() { return LISTENER; }
    public static IVideoPresenter.VideoPlayerListener getVisibilityListener() { return LISTENER; }
    public static IVideoPresenter.VideoPlayerListener create() { return LISTENER; }
    public static IVideoPresenter.VideoPlayerListener newInstance() { return LISTENER; }
    public static IVideoPresenter.VideoPlayerListener createListener() { return LISTENER; }
    public static IVideoPresenter.VideoPlayerListener createPlayerListener() { return LISTENER; }

    /** Makes {@code presenter} the video presenter of the page {@code context}. */
    public static void bindPresenter(Context context, IVideoPresenter presenter) {
        // A null context or presenter is ignored; binding again for the same context replaces the
        // earlier presenter.
        if (context != null && presenter != null) {
            synchronized (presenters) {
                presenters.put(context, presenter);
            }
        }
    }

    /**
     * Each alias here only forwards to bindPresenter.
     */
    public static void attach(Context context, IVideoPresenter presenter) { bindPresenter(context, presenter); }
    public static void attachPresenter(Context context, IVideoPresenter presenter) { bindPresenter(context, presenter); }
    public static void attachVideoPresenter(Context context, IVideoPresenter presenter) { bindPresenter(context, presenter); }
    public static void addPresenter(Context context, IVideoPresenter presenter) { bindPresenter(context, presenter); }
    public static void registerPresenter(Context context, IVideoPresenter presenter) { bindPresenter(context, presenter); }
    public static void registerListPresenter(Context context, IVideoPresenter presenter) { bindPresenter(context, presenter); }
    public static void setActivePresenter(Context context, IVideoPresenter presenter) { bindPresenter(context, presenter); }
    public static void preparePresenter(Context context, IVideoPresenter presenter) { bindPresenter(context, presenter); }
    public static void configurePresenter(Context context, IVideoPresenter presenter) { bindPresenter(context, presenter); }

    /** Binds the presenter and lets the helper follow what it plays. */
    public static void attachVisibilityListener(Context context, IVideoPresenter presenter) {
        bindPresenter(context, presenter);
        // The listener is added only when absent, so repeated attach calls do not register it
        // twice. A null listener list counts as absent.
        if (presenter != null && (presenter.getVideoPlayerListener() == null || !presenter.getVideoPlayerListener().contains(LISTENER))) {
            presenter.addVideoPlayerListener(LISTENER);
        }
    }

    public static void attachNetworkListener(Context context, IVideoPresenter presenter) { attachVisibilityListener(context, presenter); }

    /** Unbinds {@code presenter} if it is the page's presenter. */
    public static void detachPresenter(Context context, IVideoPresenter presenter) {
        synchronized (presenters) {
            // Compared by reference: if presenter A detaches after B was bound to the same
            // context, B stays bound.
            if (context != null && presenters.get(context) == presenter) {
                presenters.remove(context);
            }
        }
    }

    public static void detach(Context context, IVideoPresenter presenter) { detachPresenter(context, presenter); }

    /**
     * Called when a list page resumes: a page that is hidden or not shown to the user releases
     * the video its activity plays.
     */
    public static void checkVisibility(Fragment fragment, RefreshView<?> refreshView) {
        // Does nothing unless the fragment has an activity and is either hidden or not
        // user-visible; a shown tab whose hint is true returns here.
        if (fragment == null || fragment.getActivity() == null || (!fragment.isHidden() && fragment.getUserVisibleHint())) {
            return;
        }
        IVideoPresenter presenter;
        synchronized (presenters) {
            // Looked up by the fragment's activity, so the presenter must have been bound with
            // that activity as its context.
            presenter = presenters.get(fragment.getActivity());
        }
        // Because playing is shared, a video started under any presenter makes this page's
        // presenter release its view.
        if (presenter != null && playing != null) {
            presenter.hideAndReleaseVideoView();
            // Cleared here so that a second check before any new start does not release again.
            playing = null;
        }
    }

    public static void onFragmentResume(Fragment fragment, RefreshView<?> refreshView) { checkVisibility(fragment, refreshView); }
    public static void dispatchVisibility(Fragment fragment, RefreshView<?> refreshView) { checkVisibility(fragment, refreshView); }

    public static void setVisibilityItem(IVideoCardView item) { visibilityItem = item; }
    public static void setPlayNextVideoHelper(PlayNextVideoHelper helper) { playNextVideoHelper = helper; }
    public static void setTarget(Object newTarget) { target = newTarget; }

    /** Queues a video url to load ahead; the oldest drops out past {@link #MAX_PRELOAD}. */
    public static void preloadVideo(String url) {
        // Null or empty urls are dropped.
        if (url == null || url.isEmpty()) {
            return;
        }
        synchronized (preloadUrls) {
            // Removing first moves a repeated url to the end instead of duplicating it: [a, b]
            // plus a gives [b, a].
            preloadUrls.remove(url);
            preloadUrls.add(url);
            // Each call adds at most one url, so one removal is enough; at 10 queued, a new url
            // makes 11 and index 0 drops.
            if (preloadUrls.size() > MAX_PRELOAD) {
                preloadUrls.remove(0);
            }
        }
    }

    public static void preload(Card card) { preloadCard(card); }
    public static void prefetch(Card card) { preloadCard(card); }
    public static void markVisible(Card card) { preloadCard(card); }
    public static void preloadAd(Card card) { preloadCard(card); }

    /**
     * Cards that are not video data, including null, are ignored.
     */
    public static void preloadCard(Card card) {
        if (card instanceof IVideoData) {
            preloadVideo(((IVideoData) card).getVideoUrl());
        }
    }

    /** Forgets every page, the playing video and the queued urls (the cache was cleared). */
    public static void reset() {
        // Each collection is cleared under its own lock, the same one its writers use.
        synchronized (presenters) {
            presenters.clear();
        }
        synchronized (preloadUrls) {
            preloadUrls.clear();
        }
        playing = null;
        visibilityItem = null;
        playNextVideoHelper = null;
        target = null;
    }
}
