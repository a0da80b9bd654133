/*
 * Holds one row's content block. init inflates a layout into this frame and caches the row's text
 * views, divider and min-height view, and the setters fill them in. Each setter returns this so
 * calls can be chained, e.g. setTitle(t).setContent(c, 2).setBadge(b). The divider's LayoutParams
 * are read once in init and later edited in place by setTopMargin.
 */
package com.wellatro.news.widget.xima;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.media.R;

import com.wellatro.nightmode.widget.YdFrameLayout;

import unnamed.StringUtil;

public class XiMaFMVerticalChildListContentLayout extends YdFrameLayout {
    public View minHeightView;
    public TextView titleView;
    public TextView contentView;
    public TextView descriptionView;
    public TextView badgeView;
    public View dividerView;

    /**
     * The divider's own LayoutParams object rather than a copy, so changing it changes the divider
     * directly.
     */
    public LinearLayout.LayoutParams dividerParams;

    public XiMaFMVerticalChildListContentLayout(Context context) {
        super(context);
        init();
    }

    public XiMaFMVerticalChildListContentLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public XiMaFMVerticalChildListContentLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Text longer than maxLines is cut to that many lines, e.g. maxLines 2 shows at most two
     * lines.
     */
    public XiMaFMVerticalChildListContentLayout setContent(String content, int maxLines) {
        contentView.setText(content);
        contentView.setMaxLines(maxLines);
        return this;
    }

    public XiMaFMVerticalChildListContentLayout setTopMargin(@Px int margin) {
        // Only the top margin changes; left, right and bottom are read back and kept. Because the
        // object is edited in place without setLayoutParams, the new margin shows on the divider's
        // next layout pass.
        dividerParams.setMargins(dividerParams.leftMargin, margin, dividerParams.rightMargin,
                dividerParams.bottomMargin);
        return this;
    }

    public XiMaFMVerticalChildListContentLayout setContentMinHeight(int height) {
        // The minimum height goes on the separate min-height view, not on the content text view.
        minHeightView.setMinimumHeight(height);
        return this;
    }

    public XiMaFMVerticalChildListContentLayout setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public XiMaFMVerticalChildListContentLayout setDescription(String description) {
        // When StringUtil.isEmpty reports the text empty, GONE removes the description from the
        // layout entirely, unlike the badge, which keeps its space.
        descriptionView.setVisibility(StringUtil.isEmpty(description) ? GONE : VISIBLE);
        descriptionView.setText(description);
        return this;
    }

    public XiMaFMVerticalChildListContentLayout setBadge(String badgeText) {
        // keeps its space in the layout when hidden
        badgeView.setVisibility(StringUtil.isEmpty(badgeText) ? View.INVISIBLE : View.VISIBLE);
        badgeView.setText(badgeText);
        return this;
    }


    public final void init() {
        LayoutInflater.from(getContext()).inflate(2131559108, this);
        minHeightView = findViewById(2131365806);
        titleView = findViewById(R.id.title);
        contentView = findViewById(com.bun.miitmdid.R.id.content);
        descriptionView = findViewById(2131364153);
        badgeView = findViewById(2131363220);

        dividerView = findViewById(2131362254);
        // The cast only holds while the divider's parent in the inflated layout is a LinearLayout.
        // Any other parent type throws ClassCastException here.
        dividerParams = (LinearLayout.LayoutParams) dividerView.getLayoutParams();
    }
}
