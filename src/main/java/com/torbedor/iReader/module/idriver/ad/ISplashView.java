/*
 * Contract for splash views returned by the deprecated getSplashView, with a timeout setter and a
 * click check.
 */
package com.torbedor.iReader.module.idriver.ad;

import android.content.Intent;

public interface ISplashView
{

    void initAdManager();

    boolean isEnterAd();

    boolean loadAd();

    void cancelAdlistener();

    Intent getIntent();

    void startNightAnim();

    void setAdTimeout(long time);

    boolean isClickedAdv();
}
