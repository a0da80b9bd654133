/*
 * Ad view contract covering loading, click and entry checks, listener cancelling, manager setup,
 * night animation and teardown; its transact matches IBinder's Bundle form, but IAdView does not
 * extend IBinder.
 */
package com.torbedor.iReader.module.idriver.ad;

import android.content.Intent;
import android.os.Bundle;

import com.torbedor.iReader.module.idriver.Callback;

public interface IAdView
{

    Bundle transact(Bundle data, Callback callback);

    Intent getIntent();

    void setExtras(Bundle extras);

    boolean loadAd();

    boolean isClickableAd();

    void cancelAdListener();

    boolean isEnterAd();

    void initAdManager();

    void startNightAnim();

    void onDestroy();
}
