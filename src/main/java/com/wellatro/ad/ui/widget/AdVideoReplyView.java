/*
 * End-of-video panel for an ad video, offering replay and a "get more" button. Construction
 * inflates video_guide_layout into this frame, looks up its children, hides the frame and wires
 * the replay button. That order is required because the button lookups need the inflated layout. A
 * replay tap fades out the guide view and then forwards the click to the listener set through
 * setOnReplayClickListener, if one is set.
 */
package com.wellatro.ad.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.util.AnimationUtil;
import com.wellatro.video.R;

public class AdVideoReplyView extends FrameLayout {
    public LinearLayout guideView;
    public TextView replayButton;
    public TextView getMoreButton;
    public OnClickListener replayClickListener;

    public AdVideoReplyView(Context context) {
        super(context);
        init();
    }

    public AdVideoReplyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdVideoReplyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void findViews() {
        guideView = (LinearLayout) findViewById(R.id.guide_view);
        replayButton = (TextView) findViewById(R.id.replay_button);
        getMoreButton = (TextView) findViewById(R.id.get_more_button);
        getMoreButton = (TextView) findViewById(R.id.get_more_button);
    }

    public final void inflateLayout() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        layoutInflater.inflate(R.layout.video_guide_layout, this, true);
    }

    public final void init() {
        inflateLayout();
        findViews();
        bindListeners();
    }

    public final void bindListeners() {
        // The whole panel starts as GONE; this class never shows it again, so callers must make it
        // visible.
        setVisibility(GONE);
        replayButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationUtil.fadeOutGone(guideView);
                // The listener is read when the click happens, so it can be set or replaced after
                // construction.
                if (replayClickListener != null)
                    replayClickListener.onClick(v);
            }
        });
    }

    public void setOnReplayClickListener(OnClickListener listener) {
        replayClickListener = listener;
    }

}
