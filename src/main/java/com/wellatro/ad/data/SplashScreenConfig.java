package com.wellatro.ad.data;

/**
 * A splash-screen ad: an ad card (template, picture, click url...) shown full screen at start, as
 * stored in the splash config table.
 */
public class SplashScreenConfig extends AdvertisementCard {
    /** The splash came up because a push opened the app. */
    public boolean isPushSplash;
    /** 1: the ad covers the whole screen (no logo bar under it). */
    public int isFullScreen;
    /** How the splash's "tap for more" tab looks and works (5 slide, 6 shake, 7 shake or slide...). */
    public int tabType;
    /** The tab's own text (a default for the type when empty). */
    public String tabEdit;
    /** 1: a "scale" ad, whose video goes on in its card of the feed (see ScaleAdHelper). */
    public int scaleAd;

    public int getTabType() {
        return tabType;
    }

    public String getTabEdit() {
        return tabEdit;
    }

    /** 1 when the ad shows without the "ad" mark (its skip button then just says skip). */
    public int getNoFlag() {
        return noAdTag ? 1 : 0;
    }
}
