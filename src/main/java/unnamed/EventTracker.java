/*
 * Gives the app's tracking calls one static entry point, all of which end in AnalyticsReporter.
 * Most methods are aliases that forward their arguments unchanged to one of the five trackEvent
 * overloads, chosen by argument count and type. A few go straight to dedicated reporter calls for
 * logins, opened documents, dislikes, unfavourites and thumb votes. The shared instance holds one
 * navigation source string, which the caller sets before opening a page and which the opened page
 * reads back.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Short names for the tracking events, all passed on to AnalyticsReporter (which falls back to the
 * application context when the context is null). The forms are: (context, event) for a bare event,
 * (context, event, actionSrc) for an event with its action source, (context, event, key, value) for
 * one named value, and (context, event, map) for several values.
 */
public class EventTracker {

    /**
     * Created when the class loads and handed out by getInstance(); the source string lives only
     * on this instance, while every tracking method is static.
     */
    private static final EventTracker instance = new EventTracker();

    /**
     * A plain field with no locking: it keeps the last value set until reset() or the next
     * setSource(), and reading it does not clear it.
     */
    private String source;

    public static EventTracker getInstance() {
        return instance;
    }

    /** Source of the next navigation, read by the page it opens. */
    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * After this, getSource() returns null until the next setSource().
     */
    public void reset() {
        source = null;
    }

    public static void trackEvent(Context ctx, String event) {
        AnalyticsReporter.reportEvent(ctx, event);
    }

    public static void trackEvent(Context ctx, String event, String actionSrc) {
        AnalyticsReporter.reportEventWithAction(ctx, event, actionSrc);
    }

    public static void trackEvent(Context ctx, String event, String key, String value) {
        AnalyticsReporter.reportEventSingle(ctx, event, key, value);
    }

    public static void trackEvent(Context ctx, String event, Map<String, String> values) {
        // The reporter gets a fresh copy, so later changes to the caller's map do not reach it,
        // and a null map becomes an empty one: sendEvent(ctx, "x", null) ends as
        // reportEventMap(ctx, "x", {}).
        AnalyticsReporter.reportEventMap(ctx, event, values == null ? new HashMap<String, String>() : new HashMap<>(values));
    }

    /**
     * The only form that carries an action source and several values together, as ContentValues;
     * it is passed on as given, not copied.
     */
    public static void trackEvent(Context ctx, String event, String actionSrc, ContentValues values) {
        AnalyticsReporter.reportEventWithValues(ctx, event, actionSrc, values);
    }

    /**
     * From here on, each alias group (track, onEvent, report, log…, track…) forwards to the
     * trackEvent overload with the same parameters and adds nothing.
     */
    public static void track(Context ctx, String event) {
        trackEvent(ctx, event);
    }

    public static void track(Context ctx, String event, String actionSrc) {
        trackEvent(ctx, event, actionSrc);
    }

    public static void track(Context ctx, String event, String key, String value) {
        trackEvent(ctx, event, key, value);
    }

    public static void track(Context ctx, String event, Map<String, String> values) {
        trackEvent(ctx, event, values);
    }

    public static void onEvent(Context ctx, String event) {
        trackEvent(ctx, event);
    }

    public static void onEvent(Context ctx, String event, String actionSrc) {
        trackEvent(ctx, event, actionSrc);
    }

    public static void onEvent(Context ctx, String event, Map<String, String> values) {
        trackEvent(ctx, event, values);
    }

    public static void report(Context ctx, String event) {
        trackEvent(ctx, event);
    }

    public static void report(Context ctx, String event, String actionSrc) {
        trackEvent(ctx, event, actionSrc);
    }

    public static void report(Context ctx, String event, String key, String value) {
        trackEvent(ctx, event, key, value);
    }

    /** An opened document, with the report parameters as its action source. */
    public static void report(Context ctx, ReportParams params) {
        // Unlike the other report overloads, this one bypasses trackEvent: a null params gives a
        // null action source, otherwise its toString() text is sent.
        AnalyticsReporter.reportClickDoc(ctx, params == null ? null : String.valueOf(params));
    }

    public static void reportEvent(Context ctx, String event, String actionSrc) {
        trackEvent(ctx, event, actionSrc);
    }

    public static void reportEvent(Context ctx, String event, String key, String value) {
        trackEvent(ctx, event, key, value);
    }

    public static void reportEvent(Context ctx, String event, Map<String, String> values) {
        trackEvent(ctx, event, values);
    }

    public static void d(Context ctx, String event) {
        trackEvent(ctx, event);
    }

    public static void f(Context ctx, String event, String actionSrc) {
        trackEvent(ctx, event, actionSrc);
    }

    public static void logEvent(Context ctx, String event) {
        trackEvent(ctx, event);
    }

    public static void logAction(Context ctx, String event, String key, String value) {
        trackEvent(ctx, event, key, value);
    }

    public static void logClickEvent(Context ctx, String event, String actionSrc) {
        trackEvent(ctx, event, actionSrc);
    }

    /** The click that takes back a thumb-up. */
    public static void logClick(Context ctx) {
        AnalyticsReporter.cancelThumbUp(ctx);
    }

    public static void onEventValue(Context ctx, String event, String key, String value) {
        trackEvent(ctx, event, key, value);
    }

    public static void onEventWithLabel(Context ctx, String event, String actionSrc) {
        trackEvent(ctx, event, actionSrc);
    }

    public static void onEventWithMap(Context ctx, String event, Map<String, String> values) {
        trackEvent(ctx, event, values);
    }

    public static void onEventWithParam(Context ctx, String event, String actionSrc) {
        trackEvent(ctx, event, actionSrc);
    }

    public static void onEventWithParam(Context ctx, String event, String key, String value) {
        trackEvent(ctx, event, key, value);
    }

    public static void recordEvent(Context ctx, String event, String actionSrc) {
        trackEvent(ctx, event, actionSrc);
    }

    public static void sendEvent(Context ctx, String event, Map<String, String> values) {
        trackEvent(ctx, event, values);
    }

    public static void trackAction(Context ctx, String event) {
        trackEvent(ctx, event);
    }

    public static void trackAction(Context ctx, String event, String actionSrc) {
        trackEvent(ctx, event, actionSrc);
    }

    public static void trackClick(Context ctx, String event) {
        trackEvent(ctx, event);
    }

    public static void trackClick(Context ctx, String event, String actionSrc) {
        trackEvent(ctx, event, actionSrc);
    }

    public static void trackContent(Context ctx, String event, String actionSrc) {
        trackEvent(ctx, event, actionSrc);
    }

    public static void trackEventValue(Context ctx, String event, String key, String value) {
        trackEvent(ctx, event, key, value);
    }

    public static void trackEventWithAction(Context ctx, String event, String actionSrc) {
        trackEvent(ctx, event, actionSrc);
    }

    public static void trackEventWithLabel(Context ctx, String event, String actionSrc) {
        trackEvent(ctx, event, actionSrc);
    }

    public static void trackEventWithMap(Context ctx, String event, Map<String, String> values) {
        trackEvent(ctx, event, values);
    }

    public static void trackEventWithParam(Context ctx, String event, String actionSrc) {
        trackEvent(ctx, event, actionSrc);
    }

    public static void trackEventWithParam(Context ctx, String event, String key, String value) {
        trackEvent(ctx, event, key, value);
    }

    public static void trackEventWithParams(Context ctx, String event, Map<String, String> values) {
        trackEvent(ctx, event, values);
    }

    /**
     * The int becomes the value under the key "type": trackEventWithType(ctx, "e", 3) reports
     * event "e" with {"type": "3"}.
     */
    public static void trackEventWithType(Context ctx, String event, int type) {
        trackEvent(ctx, event, "type", String.valueOf(type));
    }

    public static void trackOption(Context ctx, String event, String key, String value) {
        trackEvent(ctx, event, key, value);
    }

    public static void trackWithParam(Context ctx, String event, String key, String value) {
        trackEvent(ctx, event, key, value);
    }

    public static void trackWithParams(Context ctx, String event, String key, String value) {
        trackEvent(ctx, event, key, value);
    }

    public static void trackWithSource(Context ctx, String event, String actionSrc) {
        trackEvent(ctx, event, actionSrc);
    }

    /**
     * The page name itself is used as the event name, with no values; trackFragment, reportPage
     * and reportPageView do the same.
     */
    public static void trackPage(Context ctx, String page) {
        trackEvent(ctx, page);
    }

    public static void trackFragment(Context ctx, String page) {
        trackEvent(ctx, page);
    }

    public static void reportPage(Context ctx, String page) {
        trackEvent(ctx, page);
    }

    public static void reportPageView(Context ctx, String page) {
        trackEvent(ctx, page);
    }

    /**
     * Takes no Context and passes null, so it can be called from code without one; the event is
     * always "clickBottomTab", with the tab as the action source.
     */
    public static void trackBottomTab(String tab) {
        trackEvent(null, "clickBottomTab", tab);
    }

    public static void reportBottomTabClick(String tab) {
        trackBottomTab(tab);
    }

    /**
     * The event name is fixed, and uiType is sent under the key "SplashUiType".
     */
    public static void trackInterestShow(Context ctx, String uiType) {
        trackEvent(ctx, "interestDialogShow", "SplashUiType", uiType);
    }

    public static void trackLogin(Context ctx, String loginType, String actionSrc) {
        AnalyticsReporter.reportLogin(ctx, loginType, actionSrc);
    }

    /**
     * The value is Throwable.toString() (class name plus message, or "null" for a null throwable),
     * so no stack trace is reported.
     */
    public static void reportException(Throwable e) {
        trackEvent(null, "exception", "name", String.valueOf(e));
    }

    /**
     * A dislike is reported through reportDeleteNews; trackDislike is an alias for this method.
     */
    public static void onDislikeEvent(Context ctx, String actionSrc) {
        AnalyticsReporter.reportDeleteNews(ctx, actionSrc);
    }

    public static void trackDislike(Context ctx, String actionSrc) {
        onDislikeEvent(ctx, actionSrc);
    }

    /**
     * Reported through reportUnlikeNews; trackUnFavorite and trackUnfavorite differ only in
     * capitalisation and both end here.
     */
    public static void onUnFavorite(Context ctx, String actionSrc) {
        AnalyticsReporter.reportUnlikeNews(ctx, actionSrc);
    }

    public static void trackUnFavorite(Context ctx, String actionSrc) {
        onUnFavorite(ctx, actionSrc);
    }

    public static void trackUnfavorite(Context ctx, String actionSrc) {
        onUnFavorite(ctx, actionSrc);
    }

    /**
     * trackThumbUpDone, onThumbUpChecked and reportThumbUp all end in this call.
     */
    public static void trackThumbUp(Context ctx) {
        AnalyticsReporter.thumbUp(ctx);
    }

    public static void trackThumbUpDone(Context ctx) {
        trackThumbUp(ctx);
    }

    public static void onThumbUpChecked(Context ctx) {
        trackThumbUp(ctx);
    }

    public static void reportThumbUp(Context ctx) {
        trackThumbUp(ctx);
    }

    /**
     * Taking back a thumb-up is its own reporter call, reached here and through
     * onThumbUpUnchecked.
     */
    public static void trackThumbUpCancel(Context ctx) {
        AnalyticsReporter.cancelThumbUp(ctx);
    }

    public static void onThumbUpUnchecked(Context ctx) {
        trackThumbUpCancel(ctx);
    }

    /**
     * The thumb-down pair mirrors the thumb-up pair: checked aliases end here, unchecked ones in
     * trackThumbDownCancel.
     */
    public static void trackThumbDown(Context ctx) {
        AnalyticsReporter.thumbDown(ctx);
    }

    public static void onThumbDownChecked(Context ctx) {
        trackThumbDown(ctx);
    }

    public static void reportThumbDown(Context ctx) {
        trackThumbDown(ctx);
    }

    public static void trackThumbDownCancel(Context ctx) {
        AnalyticsReporter.cancelThumbDown(ctx);
    }

    public static void onThumbDownUnchecked(Context ctx) {
        trackThumbDownCancel(ctx);
    }
}
