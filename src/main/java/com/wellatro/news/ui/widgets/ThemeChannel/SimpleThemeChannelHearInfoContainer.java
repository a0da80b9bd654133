/*
 * A header bar that inflates a small layout showing a channel name and an optional current-time
 * label. The time row starts hidden, and showTime switches it on or off while also refreshing its
 * text. setChannel fills in the name, and setRatio fades the whole bar with a cutoff, so it
 * vanishes until half opacity is reached.
 */
package com.wellatro.news.ui.widgets.ThemeChannel;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdLinearLayout;

import unnamed.ChannelInfo;
import unnamed.TimeUtil;

public class SimpleThemeChannelHearInfoContainer extends YdLinearLayout {
    private Context context;
    private TextView updateTimeView;
    private TextView channelNameView;
    private YdLinearLayout timeLayout;

    public SimpleThemeChannelHearInfoContainer(Context context) {
        super(context);
        initView(context);
    }

    public SimpleThemeChannelHearInfoContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SimpleThemeChannelHearInfoContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public SimpleThemeChannelHearInfoContainer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * The time row is hidden from the start, so nothing about the time shows until showTime(true)
     * is called.
     */
    private void initView(Context context) {
        this.context = context;
        inflate(getContext(), R.layout.simple_theme_channel_header_info, this);
        updateTimeView = (TextView) findViewById(R.id.update_time);
        channelNameView = (TextView) findViewById(R.id.channel_name);
        timeLayout = (YdLinearLayout) findViewById(R.id.time_layout);
        timeLayout.setVisibility(View.GONE);
    }

    /**
     * An empty or null name leaves whatever text the view already had. The channelInfo argument
     * itself must not be null, because its name is read unconditionally.
     */
    public void setChannel(ChannelInfo channelInfo) {
        if (!TextUtils.isEmpty(channelInfo.name)) {
            channelNameView.setText(channelInfo.name);
        }
    }

    public void showTime(boolean show) {
        timeLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        // The time text is refreshed on every call, even when the row is being hidden, so it holds
        // the moment of the last call.
        updateTimeView.setText(TimeUtil.getCurrentTime());
    }

    public void setRatio(float alpha) {
        // Opacity below one half snaps to fully transparent. For example, 0.4 gives alpha 0, while
        // 0.7 gives alpha 0.7.
        if (alpha < 0.5) {
            setAlpha(0);
        } else {
            setAlpha(alpha);
        }
    }
}
