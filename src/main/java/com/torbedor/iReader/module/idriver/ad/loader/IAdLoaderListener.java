/*
 * Callbacks an ad load reports through: receipt, failure with a code and message, exposure, click,
 * dismissal, countdown tick, show and timeout.
 */
package com.torbedor.iReader.module.idriver.ad.loader;

public interface IAdLoaderListener {

    void onAdReceived();

    void onAdFailed(int statsCode, String errorMsg);

    void onAdExpose();

    void onAdClick();

    void onAdDismissed();

    void onAdTick(long millisUntilFinished);

    void onAdShow();

    void onAdTimeout();
}
