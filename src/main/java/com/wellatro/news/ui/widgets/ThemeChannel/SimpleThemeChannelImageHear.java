/*
 * Shows a header made of a network image, a count line and a summary, inflated from one layout by
 * init in every constructor. bindData fills them in a fixed order: image URL, count text, summary,
 * text colors, and finally the summary's line limit. That limit is chosen last because it reads
 * the count text that setCount has just written. Text colors follow the same rule as the wrapper's
 * background: whether the background URL is empty.
 */
package com.wellatro.news.ui.widgets.ThemeChannel;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.wellatro.news.image.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.ResourceUtils;
import unnamed.ThemeChannelHeaderData;
import unnamed.ThemeChannelHeaderView;

public class SimpleThemeChannelImageHear extends YdLinearLayout implements ThemeChannelHeaderView {
    public Context context;
    public YdNetworkImageView image;
    public YdTextView countView;
    public YdTextView summaryView;

    public SimpleThemeChannelImageHear(Context context) {
        super(context);
        init(context);
    }

    public SimpleThemeChannelImageHear(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SimpleThemeChannelImageHear(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);

    }

    /**
     * Counts of zero or below count as absent. For example, app count 12 and fav count 0 give only
     * the first formatted string, filled with "12". Two positive counts are joined with " · ".
     * With both absent the text is empty and the count line becomes GONE.
     */
    private void setCount(ThemeChannelHeaderData viewModel) {
        String appNum = "";
        if (viewModel.getAppCount() > 0) {
            appNum = String.valueOf(viewModel.getAppCount());
        }
        String favNum = "";
        if (viewModel.getFavCount() > 0) {
            favNum = String.valueOf(viewModel.getFavCount());
        }
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(appNum) && !TextUtils.isEmpty(favNum)) {
            builder.append(this.getResources().getString(2131820781, appNum));
            builder.append(" · ");
            builder.append(this.getResources().getString(2131820791, favNum));
        } else if (!TextUtils.isEmpty(appNum)) {
            builder.append(this.getResources().getString(2131820781, appNum));
        } else if (!TextUtils.isEmpty(favNum)) {
            builder.append(this.getResources().getString(2131820791, favNum));
        }
        String text = builder.toString();
        countView.setText(text);
        countView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    private void setSummary(String summary) {
        // An empty or null summary hides the view, but its text is still replaced.
        summaryView.setVisibility(TextUtils.isEmpty(summary) ? View.GONE : View.VISIBLE);
        summaryView.setText(summary);
    }

    @Override
    public void bindData(ThemeChannelHeaderData viewModel) {
        if (viewModel == null) {
            return;
        }
        // The view model is passed through whole, so a null image URL is handed to the image view
        // unchanged.
        image.setImageUrl(viewModel.getImageUrl(), 0, false);
        setCount(viewModel);
        setSummary(viewModel.getSummary());
        applyTextColor(viewModel);
        // With no count line, the summary may use two lines; when counts are shown it is cut to
        // one, so the header keeps a similar height.
        if (TextUtils.isEmpty(countView.getText())) {
            summaryView.setMaxLines(2);
        } else {
            summaryView.setMaxLines(1);
        }
    }

    public final void init(Context context) {
        this.context = context;
        // Inflating with this as the root attaches the layout's views as children, which the
        // findViewById calls below depend on.
        LinearLayout.inflate(getContext(), 2131560082, this);
        image = findViewById(R.id.img_theme_channel_header);
        countView = findViewById(R.id.tv_theme_channel_source);
        summaryView = findViewById(R.id.tv_theme_channel_summary);
        // The summary stays hidden until a non-empty summary is bound.
        summaryView.setVisibility(GONE);
    }

    public final void applyTextColor(ThemeChannelHeaderData viewModel) {
        // With no background URL, colors come from a theme attribute; with one, from a single
        // fixed color resource. The count and summary views always get the same color.
        if (TextUtils.isEmpty(viewModel.getBackgroundUrl())) {
            countView.setTextColorAttr(2130970085);
            summaryView.setTextColorAttr(2130970085);
        } else {
            countView.setTextColor(ResourceUtils.getColor(2131100821));
            summaryView.setTextColor(ResourceUtils.getColor(2131100821));
        }
    }
}
