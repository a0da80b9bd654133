/*
 * Base activity that reports a page-show event when it is created and tracks how long it has been
 * in front. onCreate reads the current splash UI type from SplashUiConfig. It sends that type
 * under the page id from getPageEnumId, which is 72 unless a subclass overrides it, and passes the
 * same value to StatsHelper. Status bar handling, the translucent bar and swipe-back are all
 * turned off. A resume timestamp lets subclasses measure visible time through takeElapsedSeconds.
 */
package com.wellatro.news.ui.interestsplash;

import android.content.ContentValues;
import android.os.Bundle;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.AnalyticsReporter;
import unnamed.SplashUiConfig;
import unnamed.StatsHelper;

public abstract class BaseInterestSplashActivity extends HipuBaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ContentValues contentValues = new ContentValues();
        // The type is turned into its decimal string once, so the content values and StatsHelper
        // get the same text.
        String splashUiTypeValue = SplashUiConfig.getInstance().getSplashUiType() + "";
        contentValues.put("SplashUiType", splashUiTypeValue);
        AnalyticsReporter.reportPageShow(getPageEnumId(), contentValues);
        StatsHelper.reportSplashUiType(this, splashUiTypeValue);
    }

    @Override
    public boolean shouldApplyStatusBar() {
        return false;
    }

    @Override
    protected boolean implementTranslucentBarBaseOnBaseActivity() {
        return false;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    /**
     * Zero until the first onResume, so calling takeElapsedSeconds before that returns seconds
     * counted from the epoch.
     */
    protected long lastResumeTime;

    @Override
    protected void onResume() {
        super.onResume();
        lastResumeTime = System.currentTimeMillis();
    }

    // Seconds since the last resume or the last call; restarts the measurement.
    protected long takeElapsedSeconds(){
        long currentTime = System.currentTimeMillis();
        // Integer division drops the remainder: 2,999 ms gives 2. The dropped milliseconds are
        // lost because lastResumeTime is reset to now on the next line.
        long elapsedTime = ( currentTime - lastResumeTime ) / 1000;
        lastResumeTime = currentTime;
        return elapsedTime;
    }

    @Override
    public int getPageEnumId() {
        return 72;
    }
}
