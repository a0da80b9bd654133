/*
 * Base for interest-selection screens. It reports page entry itself in onCreate, because
 * autoReportEnter returns false. It restarts a timer on each resume, and subclasses read that
 * timer through getWaitTime when they move on. setData and updateItemSelected are empty here for
 * subclasses to override.
 */
package com.wellatro.news.ui.interestsplash;

import android.content.ContentValues;
import android.os.Bundle;
import android.view.View;

import com.wellatro.news.data.InterestBean;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.List;

import unnamed.ActionReporter;
import unnamed.EventTracker;
import unnamed.InterestClickListener;

public abstract class BaseInterestActivity extends HipuBaseAppCompatActivity implements InterestClickListener {

    public long mPageStartTime;

    public abstract String pageName();

    @Override
    public int getPageEnumId() {
        return 72;
    }

    @Override
    public boolean autoReportEnter() {
        return false;
    }

    @Override
    public boolean implementTranslucentBarBaseOnBaseActivity() {
        return false;
    }

    @Override
    public boolean allowSwipeBack() {
        return false;
    }

    @Override
    public void setData(List<InterestBean> interestBeanList) {

    }

    @Override
    public void updateItemSelected(View item, boolean unSelected) {

    }

    /**
     * Returns whole seconds since the last resume or previous call and restarts the clock, so
     * calls measure separate intervals. For example, a start of 10000 ms and a now of 13700 ms
     * give (3700)/1000 = 3, and the start moves to 13700. Before the first onResume the start is
     * 0, so the result is seconds since the epoch.
     */
    public long getWaitTime() {
        long nowTime = System.currentTimeMillis();
        long secTime = (nowTime - mPageStartTime) / 1000;
        mPageStartTime = nowTime;
        return secTime;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Entry is reported manually with the page name, then tracked under the subclass's
        // pageName.
        ContentValues values = new ContentValues();
        values.put("pagename", getPageName());
        ActionReporter.reportPageEnter(getPageEnumId(), values);
        EventTracker.trackPage(this, pageName());
    }

    @Override
    public void onResume() {
        super.onResume();
        mPageStartTime = System.currentTimeMillis();
    }

}
