package com.wellatro.ad.data;

/**
 * A splash-screen ad: an ad card (template, picture, click url...) shown full screen at start, as
 * stored in the splash config table.
 */
public class SplashScreenConfig extends AdvertisementCard {
}
