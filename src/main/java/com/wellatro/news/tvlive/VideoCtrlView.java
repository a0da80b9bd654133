/*
 * A vertical strip of three TextViews over the player: the title, the programme's start and end
 * times, and a state line that shows loading text until setPrepared(true), or an error message.
 * The visibility of the whole strip is driven by showCtrl, hideCtrl and toggleCtrl, and that of
 * the times line by onLandscape and onPortrait, using the channel and landscape flag set earlier.
 */
package com.wellatro.news.tvlive;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnofen.sdk.player.ThinkoPlayerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.TvChannel;

/**
 * The controls over the live TV player: the channel's title, the times of the programme shown and
 * the player's state (loading, playing, error); shown and hidden by taps on the player.
 */
public class VideoCtrlView extends LinearLayout {
    private final TextView titleView;
    private final TextView timeView;
    private final TextView stateView;
    private TvChannel channel;
    private boolean landscape;

    public VideoCtrlView(Context context, ThinkoPlayerView playerView) {
        super(context);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        timeView = new TextView(context);
        stateView = new TextView(context);
        addView(titleView);
        addView(timeView);
        addView(stateView);
        // Starts in the loading state before any playback callback arrives.
        setPrepared(false);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setChannel(TvChannel channel) {
        this.channel = channel;
    }

    public void setPrepared(boolean prepared) {
        stateView.setText(prepared ? "" : "加载中");
    }

    public void showError() {
        stateView.setText("视频加载失败，请重试");
    }

    /** The programme's start and end, in seconds since 1970. */
    public void setEpgTime(int startTime, int endTime) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.CHINA);
        // Example: start 3600 and end 7200 show as 01:00-02:00 in a UTC time zone; the long
        // multiply keeps second counts from overflowing int.
        timeView.setText(format.format(new Date(startTime * 1000L)) + "-" + format.format(new Date(endTime * 1000L)));
    }

    public void onSeek() {
        stateView.setText("加载中");
    }

    public void resetState() {
        setPrepared(false);
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    public void onLandscape() {
        // Times stay visible in landscape only for a channel of type 1 with the landscape flag
        // set; with no channel, including after release, they are hidden.
        timeView.setVisibility(channel != null && channel.type == 1 && landscape ? View.VISIBLE : View.GONE);
    }

    public void onPortrait() {
        timeView.setVisibility(View.VISIBLE);
    }

    public void showCtrl() {
        setVisibility(View.VISIBLE);
    }

    public void hideCtrl() {
        setVisibility(View.GONE);
    }

    public void toggleCtrl() {
        setVisibility(getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    public void release() {
        channel = null;
    }
}
