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
}
