/*
 * Shows a footer row with a tip label and an optional image container. It inflates its layout
 * through FeedUiController, then starts out showing the default tip with the container visible.
 */
package com.wellatro.news.ui.newthememode.cardview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.ui.newslist.FeedUiController;

public class ThemeSpecialFooterView extends LinearLayout implements FeedUiController.ISupportPaddingAdjustment {

    public Context context;
    public TextView tipText;
    public View tipContainer;

    public ThemeSpecialFooterView(Context context) {
        super(context);
        initView(context);
    }

    public ThemeSpecialFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void initView(Context context) {
        this.context = context;
        FeedUiController.getInstance().inflateLayout(this);
        tipText = (TextView) findViewById(2131365774);
        tipContainer = findViewById(2131364387);
        // Sets the state before any card binds: the default text, with the container shown.
        setTipText(null, true);
    }

    public void setTipText(String tip, boolean hasImage) {
        // A null or empty tip falls back to the fixed default text, so the label never shows
        // blank.
        if (TextUtils.isEmpty(tip)) {
            tip = "更多相关内容";
        }
        tipText.setText(tip);
        // GONE rather than INVISIBLE, so a hidden container takes no space in the row.
        tipContainer.setVisibility(hasImage ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getLayoutResId() {
        return 2131559051;
    }

    /**
     * Padding adjustment does nothing for the footer.
     */
    @Override
    public void adjustCardViewPadding() {

    }
}
