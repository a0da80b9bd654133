/*
 * Shows a text-only header: channel name, a title, a subtitle label inside an extra container, and
 * a summary, all inflated by init in each constructor. bindData sets the channel name, shows or
 * hides the extra container from the model's extra state, and sets the summary's line limit from
 * that same state. It then fills the summary and applies text colors chosen by whether a
 * background URL is present. The subtitle always gets its label text from ClickUtil2, not from the
 * view model.
 */
package com.wellatro.news.ui.widgets.ThemeChannel;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.wellatro.news.data.Channel;
import com.wellatro.news.image.R;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.ClickUtil2;
import unnamed.ResourceUtils;
import unnamed.ThemeChannelHeaderData;
import unnamed.ThemeChannelHeaderView;

public class SimpleThemeChannelTextHear extends YdLinearLayout implements ThemeChannelHeaderView {
    public Context context;
    public YdTextView titleView;
    public YdTextView subtitleView;
    public YdTextView channelName;
    public YdTextView summaryView;
    public YdLinearLayout extraContainer;

    public SimpleThemeChannelTextHear(Context context) {
        super(context);
        init(context);
    }

    public SimpleThemeChannelTextHear(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SimpleThemeChannelTextHear(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The channel must be non-null. An empty name leaves whatever text the view already had, so a
     * rebind does not clear an older name.
     */
    private void setChannel(Channel channel) {
        if (!TextUtils.isEmpty(channel.name)) {
            channelName.setText(channel.name);
        }

    }

    private void setSummary(String summary) {
        boolean isEmpty = TextUtils.isEmpty(summary);
        summaryView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        summaryView.setText(summary);
    }

    @Override
    public void bindData(ThemeChannelHeaderData viewModel) {
        if (viewModel == null) {
            return;
        }
        setChannel(viewModel.getChannel());
        // Any non-zero extra state shows the extra container. The summary then gets one line
        // instead of two, so the container and summary share the space.
        boolean chVisibility = viewModel.getExtraState() != 0;
        updateLabel(chVisibility);
        if (chVisibility) {
            summaryView.setMaxLines(1);
        } else {
            summaryView.setMaxLines(2);
        }
        setSummary(viewModel.getSummary());
        applyTextColor(viewModel);
    }

    public final void init(Context context) {
        this.context = context;
        // Inflates into this layout so the lookups below find their views among its children.
        LinearLayout.inflate(getContext(), 2131560085, this);
        titleView = findViewById(R.id.txt_theme_channel_title);
        subtitleView = findViewById(R.id.txt_theme_favorite);
        channelName = findViewById(2131362585);
        extraContainer = findViewById(R.id.ll_theme_extra);
        // The extra container and the summary stay hidden until bindData shows them.
        extraContainer.setVisibility(GONE);
        summaryView = findViewById(R.id.tv_theme_channel_summary);
        summaryView.setVisibility(GONE);
    }

    public final void applyTextColor(ThemeChannelHeaderData viewModel) {
        // All four text views always get the same color: a theme attribute when the background URL
        // is empty, otherwise one fixed color resource.
        if (TextUtils.isEmpty(viewModel.getBackgroundUrl())) {
            channelName.setTextColorAttr(2130970085);
            summaryView.setTextColorAttr(2130970085);
            subtitleView.setTextColorAttr(2130970085);
            titleView.setTextColorAttr(2130970085);
        } else {
            channelName.setTextColor(ResourceUtils.getColor(2131100821));
            summaryView.setTextColor(ResourceUtils.getColor(2131100821));
            subtitleView.setTextColor(ResourceUtils.getColor(2131100821));
            titleView.setTextColor(ResourceUtils.getColor(2131100821));
        }
    }

    public final void updateLabel(boolean visibility) {
        extraContainer.setVisibility(visibility ? View.VISIBLE : View.GONE);
        // The label is refreshed on every bind, even when the container stays hidden.
        String labelText = ClickUtil2.getLabelText();
        subtitleView.setText(labelText);
    }
}
