/*
 * Builds a floating player view in code: a square cover followed by a bar holding a title and
 * three text buttons, with the bar hidden until show is called. A local playing flag picks which
 * callback method a toggle calls and sets the pause/resume label. Taps go out through Callback,
 * while play and update bring the current item in. Without a callback, taps on the cover, pause
 * and next change nothing; close still resets the label.
 */
package com.wellatro.news.extensions.audio.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.GlideManager;

/**
 * The floating audio player: the cover of what plays, and when expanded the channel name with
 * pause/resume, next and close. Tapping the cover pauses or resumes.
 */
public class ExpandablePlayer extends LinearLayout {

    /**
     * playNext reports whether something started; only a true result switches this view to
     * playing.
     */
    public interface Callback {
        boolean playNext();

        void pause();

        void resume();

        void close();
    }

    private final ImageView cover;
    private final TextView title;
    private final TextView playPause;
    private final View controls;
    private Callback callback;
    private boolean playing;

    public ExpandablePlayer(Context context) {
        this(context, null);
    }

    public ExpandablePlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 44 dp in pixels, e.g. at density 2.0 this is 88 px. It sets the cover square and the
        // title's maximum width of three covers (264 px).
        int size = (int) (44 * getResources().getDisplayMetrics().density);
        cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(cover, new LayoutParams(size, size));
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        title = new TextView(context);
        title.setMaxLines(1);
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setMaxWidth(size * 3);
        bar.addView(title);
        playPause = button(bar, "||");
        TextView next = button(bar, ">>");
        TextView close = button(bar, "×");
        controls = bar;
        addView(bar);
        // The player starts collapsed to the cover.
        controls.setVisibility(GONE);

        cover.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlaying();
            }
        });
        playPause.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlaying();
            }
        });
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a callback, playNext is never called. The label moves to playing only
                // when playNext returns true.
                if (callback != null && callback.playNext()) {
                    setPlaying(true);
                }
            }
        });
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the label before notifying, and does so even when no callback is set.
                setPlaying(false);
                if (callback != null) {
                    callback.close();
                }
            }
        });
    }

    private TextView button(LinearLayout parent, String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        // 10 dp of padding on every side, e.g. 20 px at density 2.0.
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        parent.addView(button);
        return button;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * With no callback, the flag and label stay as they are.
     */
    private void togglePlaying() {
        if (callback == null) {
            return;
        }
        // While playing, pause is called and the flag becomes false; otherwise resume is called
        // and the flag becomes true.
        if (playing) {
            callback.pause();
        } else {
            callback.resume();
        }
        setPlaying(!playing);
    }

    private void setPlaying(boolean playing) {
        this.playing = playing;
        // The label shows what the next tap does: "||" while playing, "▶" while paused.
        playPause.setText(playing ? "||" : "▶");
    }

    /** Shows what is now playing. */
    public void play(String id, String imageUrl, String channelName) {
        // Same as update, except the view is also marked as playing.
        update(id, imageUrl, channelName);
        setPlaying(true);
    }

    /** Shows the current item without touching the playing state. */
    public void update(String id, String imageUrl, String channelName) {
        title.setText(channelName);
        // A null or empty url keeps whatever cover was loaded before.
        if (!TextUtils.isEmpty(imageUrl)) {
            GlideManager.with(getContext()).load(imageUrl).into(cover);
        }
    }

    /** Expanded: name and buttons next to the cover. */
    public void show() {
        controls.setVisibility(VISIBLE);
    }

    /** Collapsed to the cover. */
    public void hide() {
        controls.setVisibility(GONE);
    }

    public void release() {
        // With the callback gone, later taps on the cover, pause and next do nothing, and close
        // only resets the label.
        callback = null;
        setPlaying(false);
    }
}
