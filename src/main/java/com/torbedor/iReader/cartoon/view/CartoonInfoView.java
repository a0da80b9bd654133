/*
 * Shows a bottom bar for the cartoon reader with chapter title, clock time, network state and a
 * battery gauge, at a fixed 16dp height. The view does not refresh itself: after inflation the
 * caller pushes new values through setChapter, updateTime, showNetworkState and updateBattery.
 */
package com.torbedor.iReader.cartoon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.tools.DATE;
import com.torbedor.iReader.tools.Util;

public class CartoonInfoView extends LinearLayout {
    public BatteryView batteryView;
    public TextView chapterText;
    public TextView timeText;
    public TextView networkText;

    public CartoonInfoView(Context context) {
        super(context);
        initViews(context);
    }

    public CartoonInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        setBackgroundColor(getResources().getColor(R.color.cartoon_bottom_info_bg));
        setGravity(Gravity.CENTER_VERTICAL);
        // The layout is inflated into this view, so the lookups below depend on these ids existing
        // in it.
        View.inflate(context, R.layout.cartoon_bottom_info_layout, this);
        chapterText = (TextView) findViewById(R.id.cartoon_bottom_info_chapter_tv);
        chapterText.setIncludeFontPadding(false);
        timeText = (TextView) findViewById(R.id.cartoon_bottom_info_time_tv);
        networkText = (TextView) findViewById(R.id.cartoon_bottom_info_network_tv);
        batteryView = (BatteryView) findViewById(R.id.cartoon_bottom_info_battery);

        // The time is filled once here and changes afterwards only through updateTime.
        timeText.setText(DATE.getDateHM());
    }

    public void setChapter(String chapter) {
        chapterText.setText(chapter);
    }

    public void showNetworkState(String state) {
        // The network label becomes visible on first use and this class never hides it again.
        if (networkText.getVisibility() != View.VISIBLE) {
            networkText.setVisibility(View.VISIBLE);
        }
        networkText.setText(state);
    }

    public void updateTime() {
        if (this.timeText == null) {
            return;
        }
        timeText.setText(DATE.getDateHM());
    }

    public void updateBattery(int level, int scale) {
        // Calculate the new battery_level that is a percentage.
        int newLevel = (int) ((level * 100.0f) / scale);
        // The float product keeps fractions until the final cast, so 45 of 50 gives 90 and 1 of 3
        // gives 33.
        if (this.batteryView == null) {
            return;
        }
        batteryView.setLevel(newLevel);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width comes from the normal measure pass, but the height is forced to 16dp whatever
        // the parent asks.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), Util.dipToPixel2(getContext(), 16));
    }

    public void setChapterInfo(String chapter) {
        // Same as setChapter.
        setChapter(chapter);
    }
}
