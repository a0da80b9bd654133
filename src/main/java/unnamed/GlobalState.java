/*
 * Manages a floating buoy ad for a host activity, driven by cards that AdCardCache pushes through
 * onCardReady. register and resume attach this object as the cache's listener and show the current
 * card; pause and unregister detach it and hide the card. Each card either hides the buoy, shows
 * it when none is on screen, or swaps it for a different ad, subject to canShowBuoy and the gates
 * in showBuoy. The shared AdCardCache.enabled flag makes exposure reporting fire once per shown
 * ad. Clicks and closes report through ActionReporter for placeholder cards and through
 * AdClickTracker for others.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.ui.content.HipuWebViewActivity;

public abstract class GlobalState implements BuoyAdView.BuoyAdListener, AdCardCache.CardListener {
    /**
     * While true, showBuoy and canShowBuoy refuse to show any buoy.
     */
    public static volatile boolean adsPaused = false;
    /** A video plays full screen now. */
    public static volatile boolean inFullScreenVideo = false;
    /** The floating player is on screen now. */
    public static volatile boolean playerShown = false;
    /**
     * Card on screen or meant to be; hideBuoy clears it, showBuoy and replaceAd set it.
     */
    private AdCard currentAd = null;
    /**
     * At most one buoy view exists, since showBuoy returns early while this is non-null.
     */
    private BuoyAdView buoyView;
    /**
     * Host layout looked up once from getContainerId, then cached, even across unregister.
     */
    private FrameLayout container;

    /**
     * Popup reused across clicks and given the newest card.
     */
    private AdPopupView adPopup = null;

    /**
     * A no-flag card hides the buoy, empties the cache and re-arms exposure reporting; an exposure
     * card only hides it; any other card that passes canShowBuoy is shown, or replaces the ad
     * already shown.
     */
    @Override
    public void onCardReady(AdCard ad) {
        if (AdCardCache.isNoFlag(ad)) {
            hideBuoy(ad, true);
            AdCardCache.clear();
            AdCardCache.enabled = true;
        } else {
            if (isExposureAd(ad)) {
                // hide existing ad
                hideBuoy(ad, true);
            } else if (canShowBuoy(ad)) {
                if (currentAd == null) {
                    // new buoy ad
                    showBuoy(ad, true);
                } else {
                    replaceAd(currentAd, ad);
                }
            }
        }
    }

    /**
     * Requires a non-null card whose aid differs from the current one, a device id for placeholder
     * cards, ads not paused, and approval from FloatingAdManager.
     */
    private boolean canShowBuoy(AdCard ad) {
        return ad != null
                // ad switched
                && (currentAd == null || ad.getAid() != currentAd.getAid())
                // placeholder must have deviceID
                && !(AdCardCache.isPlaceholder(ad) && TextUtils.isEmpty(DeviceUtils
                .getDeviceId(HipuApplication.getInstance().getApplicationContext())))
                // ads not paused
                && !adsPaused
                // controlled by ads manager
                && FloatingAdManager.getInstance().shouldShowBuoy(ad);
    }

    /**
     * Also shows the cache's current card at once, if it has one.
     */
    public void register() {
        AdCardCache.getInstance().setListener(this);
        updateVisibility(true);
    }

    /** The host went to the background: the buoy ad stops listening for cards. */
    public void pause() {
        unregister();
    }

    public void resume() {
        register();
    }

    /**
     * Hides the current card without animation after detaching.
     */
    public void unregister() {
        AdCardCache.getInstance().clearListener(this);
        updateVisibility(false);
    }

    private void updateVisibility(boolean show) {
        AdCard ad = AdCardCache.getInstance().getCurrentCard();
        if (ad != null) {
            if (show) {
                showBuoy(ad, true);
            } else {
                hideBuoy(ad, false);
            }
        }
    }

    /**
     * Each early return leaves currentAd untouched: the manager must approve, the current group id
     * must equal g181 ignoring case, ads must not be paused, and no buoy may be on screen.
     */
    private void showBuoy(AdCard ad, boolean animate) {
        if (false == FloatingAdManager.getInstance().shouldShowBuoy(ad)) {
            return;
        }
        if (false == "g181".equalsIgnoreCase(HipuApplication.getInstance().currentGroupFromId)) {
            return;
        }
        if (adsPaused) {
            return;
        }

        if (buoyView != null) {
            return;
        }
        Context context = getActivityContext();
        // A failed lookup, or a context that is not an Activity, leaves container null, and the
        // buoy is skipped until a later attempt finds it.
        if (container == null) {
            try {
                container = (FrameLayout) ((Activity) context).findViewById(getContainerId());
            } catch (Exception e) {
                container = null;
            }
        }
        if (container == null) {
            // no host view
            return;
        }
        if (buoyView == null) {
            buoyView = new BuoyAdView(context, ad, this);
        }
        // BuoyAdView yields a null view when its cached image is missing or undecodable; dropping
        // it lets a later call retry.
        if (buoyView.getView() == null) {
            // initialization failed
            buoyView = null;
            return;
        }
        // Size 73 by 97 and right margin 14 are scaled by font density; at density 2.0 that is 146
        // by 194 pixels with a 28-pixel margin, pinned bottom right.
        float density = HipuApplication.getInstance().getResources().getDisplayMetrics().scaledDensity;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) (73.0f * density),
                (int) (97.0f * density));
        lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        lp.rightMargin = (int) (14.0f * density);
        lp.bottomMargin = 0;

        if (animate) {
            // Grows from a tenth of its size to full size around its centre over 300 ms.
            AnimationSet set = new AnimationSet(true);
            ScaleAnimation myAnimation_Scale = new ScaleAnimation(0.1f, 1.f, 0.1f, 1.f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            myAnimation_Scale.setInterpolator(new AccelerateInterpolator());
            myAnimation_Scale.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            set.addAnimation(myAnimation_Scale);
            set.setDuration(300);
            buoyView.getView().setAnimation(set);
            container.addView(buoyView.getView(), lp);
        } else {
            container.addView(buoyView.getView(), lp);
        }
        // Exposure is reported once while the shared flag is on; clearing it keeps later shows
        // silent until a close, a replacement or a no-flag card sets it again.
        if (AdCardCache.enabled) {
            reportExpose(ad);

            // turns off the report after the first action
            AdCardCache.enabled = false;
        }
        currentAd = ad;
    }

    /**
     * Clears currentAd first, even when no view is attached; the view is removed only when it and
     * the container both exist.
     */
    private void hideBuoy(AdCard ad, boolean animate) {
        currentAd = null;
        if (buoyView != null && container != null && buoyView.getView() != null) {
            if (animate) {
                AnimationSet animationSet = new AnimationSet(true);
                ScaleAnimation myAnimation_Scale = new ScaleAnimation(1.f, 0.f, 1.f, 0.f, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                myAnimation_Scale.setInterpolator(new AccelerateInterpolator());
                myAnimation_Scale.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                animationSet.addAnimation(myAnimation_Scale);
                animationSet.setDuration(300);
                buoyView.getView().startAnimation(animationSet);
                buoyView.getView().setVisibility(View.GONE);
                container.removeView(buoyView.getView());
            } else {
                buoyView.getView().setVisibility(View.GONE);
                container.removeView(buoyView.getView());
            }
            buoyView = null;
        }
    }

    /**
     * Hides the shown buoy and re-arms exposure reporting so the new card gets reported, then
     * shows it; currentAd becomes the new card even if showBuoy returned early.
     */
    private void replaceAd(AdCard existingAd, AdCard ad) {
        // hide
        hideBuoy(currentAd, true);

        // show new ad immediately after the existing ad is hidden
        AdCardCache.enabled = true;
        showBuoy(ad, true);
        currentAd = ad;
    }

    /**
     * Cards with this one fixed aid count as exposure cards, which only hide the buoy.
     */
    private boolean isExposureAd(AdCard ad) {
        return ad.getAid() == 8080808080L;
    }

    @Override
    public void onAdClick(AdCard ad) {
        if (ad == null) {
            return;
        }
        // Placeholder cards open their signed URL in a web page and report a click, but only with
        // a non-empty URL and a known container; other cards open the popup.
        if (AdCardCache.isPlaceholder(ad)) {
            String url = AdUrlBuilder.buildUrl(ad);
            if (!TextUtils.isEmpty(url) && container != null) {
                HipuWebViewActivity.startPage(container.getContext(), url, "bottom", null, null, null);
                // report click
                trackEvent(ad, 1);
            }
        } else {
            if (adPopup == null) {
                adPopup = new AdPopupView(ad);
            } else {
                adPopup.setAd(ad);
            }
            if (container != null) {
                adPopup.show(container.getContext());
            }
        }


    }

    /**
     * Closing hides the buoy, empties the cache, records the close with the manager and re-arms
     * exposure reporting before the close is reported.
     */
    @Override
    public void onAdClose(AdCard ad) {
        hideBuoy(ad, true);
        // clear current ad
        AdCardCache.clear();
        FloatingAdManager.getInstance().recordBuoyClosed(ad);
        AdCardCache.enabled = true;
        if (AdCardCache.isPlaceholder(ad)) {
            trackEvent(ad, 2);
        } else {
            AdClickTracker.track(ad, "close");
        }
    }

    /**
     * Placeholder cards report through ActionReporter, all others through AdClickTracker.
     */
    public void reportExpose(AdCard ad) {
        if (AdCardCache.isPlaceholder(ad)) {
            trackEvent(ad, 0);
        } else {
            AdClickTracker.track(ad);
        }
    }

    // action: 0 expose, 1 click, 2 close
    private void trackEvent(AdCard ad, int action) {
        if (ad != null) {
            // Each action maps to its own ActionReporter code; any other action reports nothing.
            switch (action) {
                case 0:
                    ActionReporter.reportOptionalString(1905, 17, 70, (String) null);
                    break;
                case 1:
                    ActionReporter.reportOptionalString(1904, 17, 70, (String) null);
                    break;
                case 2:
                    ActionReporter.reportOptionalString(1906, 17, 70, (String) null);
                    break;
            }
        }
    }

    /**
     * Id of the FrameLayout in the activity that hosts the buoy.
     */
    public abstract int getContainerId();

    /**
     * Must return an Activity, since showBuoy casts it to find the container.
     */
    public abstract Context getActivityContext();

    static class AdUrlBuilder {
        /**
         * Returns null for a null card or an empty URL; otherwise appends identity, location and
         * time parameters plus a signature to the card's URL.
         */
        public static String buildUrl(AdCard ad) {
            String url = null;
            if (ad != null && !TextUtils.isEmpty(ad.getUrl())) {
                Uri uri = Uri.parse(ad.getUrl());
                Uri.Builder builder = uri.buildUpon();
                if (builder != null) {
                    // user token
                    String userToken = UserManager.getInstance().getAccount().selectedIndex;
                    // android id
                    String androidId = HipuApplication.getInstance().getAndroidId();
                    // imei
                    String imei = HipuApplication.getInstance().getImei();
                    // mac address
                    String macAddress = HipuApplication.getInstance().getMac();
                    // distribution
                    String distribution = ReportVersionUtil.getChannelName();
                    // lbs
                    String lbs = String.valueOf(LocationUtils.getLongitude()) + ","
                            + String.valueOf(LocationUtils.getLatitude());
                    // ts
                    String ts = String.valueOf(TimeUtil.toSeconds(System.currentTimeMillis()));
                    // device id
                    String deviceId = DeviceUtils.getDeviceId(HipuApplication.getInstance().getApplicationContext());

                    // for auth
                    StringBuilder stringBuilder = new StringBuilder();
                    // The signature input concatenates, in this order, android id, device id,
                    // distribution, IMEI, lbs, MAC, the platform "1", the timestamp in seconds and
                    // the user token, skipping empty ones; e.g. a, d, c, i, 1.0,2.0, m, 100, t
                    // gives adci1.0,2.0m1100t.
                    if (!TextUtils.isEmpty(androidId)) {
                        stringBuilder.append(androidId);
                    }
                    if (!TextUtils.isEmpty(deviceId)) {
                        stringBuilder.append(deviceId);
                    }
                    if (!TextUtils.isEmpty(distribution)) {
                        stringBuilder.append(distribution);
                    }
                    if (!TextUtils.isEmpty(imei)) {
                        stringBuilder.append(imei);
                    }
                    if (!TextUtils.isEmpty(lbs)) {
                        stringBuilder.append(lbs);
                    }
                    if (!TextUtils.isEmpty(macAddress)) {
                        stringBuilder.append(macAddress);
                    }

                    // platform
                    stringBuilder.append("1");
                    // ts
                    stringBuilder.append(ts);

                    if (!TextUtils.isEmpty(userToken)) {
                        stringBuilder.append(userToken);
                    }

                    // start append url params
                    if (!TextUtils.isEmpty(userToken)) {
                        // Query parameters are appended in a different order from the signature
                        // input.
                        builder.appendQueryParameter("utk", userToken);
                    }
                    builder.appendQueryParameter("platform", "1");
                    if (!TextUtils.isEmpty(androidId)) {
                        builder.appendQueryParameter("android_id", androidId);
                    }
                    if (!TextUtils.isEmpty(imei)) {
                        builder.appendQueryParameter("imei", imei);
                    }
                    if (!TextUtils.isEmpty(macAddress)) {
                        builder.appendQueryParameter("mac_id", macAddress);
                    }
                    if (!TextUtils.isEmpty("distribution")) {
                        builder.appendQueryParameter("distribution", distribution);
                    }
                    if (!TextUtils.isEmpty(lbs)) {
                        builder.appendQueryParameter("lbs", lbs);
                    }
                    // appendQueryParameter will auto encode
                    builder.appendQueryParameter("ts", ts);
                    if (!TextUtils.isEmpty(deviceId)) {
                        builder.appendQueryParameter("did", deviceId);
                    }

                    // signature over the concatenated auth values
                    Md5Hasher md5Hasher = new Md5Hasher();
                    // The hashed bytes use the platform default charset, and the hex MD5 digest
                    // becomes the signature parameter.
                    byte[] bytes = stringBuilder.toString().getBytes();
                    md5Hasher.update(bytes, bytes.length);
                    builder.appendQueryParameter("signature", md5Hasher.hexDigest());

                    // final url
                    builder.build().toString();
                    url = builder.build().toString();
                }
            }
            return url;
        }
    }
}
