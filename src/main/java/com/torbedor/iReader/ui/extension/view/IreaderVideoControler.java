/*
 * Inflates the video controller layout into this LinearLayout and caches its child views in public
 * fields so that callers can reach them directly. The setters pass times, progress and the seek
 * listener straight through to those children. setIsFull switches between two modes: one shows the
 * seek row with the minimise icon, the other hides the row with the maximise icon. Every
 * constructor runs initView first, so the cached fields are filled before any setter can use them.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;

public class IreaderVideoControler extends LinearLayout {

    public TextView durationTimeView = null;
    public TextView playedTimeView = null;
    public ImageView videoPlayButton = null;
    public SeekBar videoSeekbar = null;
    public ImageView videoFixButton = null;
    public View seekLayout = null;

    /**
     * Starts false without touching any view, so the seek row and the icon only match this flag
     * after setIsFull has been called once.
     */
    public boolean isFull = false;

    public IreaderVideoControler(Context context) {
        super(context);
        initView(context);
    }

    public IreaderVideoControler(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public IreaderVideoControler(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * The inflated layout is attached with this view as its root, so the findViewById calls below
     * search its children; a field stays null if its id is absent from the layout.
     */
    private void initView(Context context) {
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.book_video_controler_layout, this);

        durationTimeView = (TextView) findViewById(R.id.book_video_controler_duration_time);
        playedTimeView = (TextView) findViewById(R.id.book_video_controler_played_time);
        videoFixButton = (ImageView) findViewById(R.id.book_video_controler_full);
        videoSeekbar = (SeekBar) findViewById(R.id.book_video_controler_seekbar);
        videoPlayButton = (ImageView) findViewById(R.id.book_video_controler_play);
        seekLayout = findViewById(R.id.book_video_seek_layout);
    }

    public void setDurationTime(String time) {
        durationTimeView.setText(time);
    }

    public void setPlayedTime(String time) {
        playedTimeView.setText(time);
    }

    /**
     * The value goes straight to the SeekBar, which clamps it to the bar's own range.
     */
    public void setProgress(int prograss) {
        videoSeekbar.setProgress(prograss);
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        videoSeekbar.setOnSeekBarChangeListener(listener);
    }

    public boolean getIsFull() {
        return isFull;
    }

    /**
     * Hiding with GONE rather than INVISIBLE frees the seek row's space in the layout; the icon
     * shows the opposite action, minimise while full and maximise otherwise.
     */
    public void setIsFull(boolean isFullIn) {
        isFull = isFullIn;
        if (isFull) {
            seekLayout.setVisibility(VISIBLE);
            videoFixButton.setImageResource(R.drawable.book_video_controler_min);
        } else {
            seekLayout.setVisibility(GONE);
            videoFixButton.setImageResource(R.drawable.book_video_controler_max);
        }
    }

}
