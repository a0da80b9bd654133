/*
 * Holds the resource IDs a splash screen uses for the skip button border color and the logo,
 * starting from ad_splash_skip_bg and ad_splash_logo_default. Each setter returns this so calls
 * can chain, and since the class is Serializable it can be stored in a Bundle.
 */
package com.wellatro.ad.ui.splash;

import com.wellatro.ad.R;
import com.wellatro.ad.R;

import java.io.Serializable;

public class AdSplashScreenUIData implements Serializable {
    private static final long serialVersionUID = 4212273578012769078L;
    private int mSkipBtnBorderColor;
    private int mSplashLogo;

    public AdSplashScreenUIData() {
        setSkipBtnBorderColor(R.color.ad_splash_skip_bg).setSplashLogo(R.drawable.ad_splash_logo_default);
    }

    public int getSkipBtnBorderColor() {
        return this.mSkipBtnBorderColor;
    }

    public int getSplashLogo() {
        return this.mSplashLogo;
    }

    public AdSplashScreenUIData setSkipBtnBorderColor(int color) {
        this.mSkipBtnBorderColor = color;
        return this;
    }

    public AdSplashScreenUIData setSplashLogo(int resId) {
        this.mSplashLogo = resId;
        return this;

    }
}
