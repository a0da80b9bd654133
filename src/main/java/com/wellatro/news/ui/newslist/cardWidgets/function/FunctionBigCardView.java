/*
 * Large function card view that adds an action button, labelled with the card's actionName, to the
 * shared title and image. adjustCardViewPadding takes one padding value from FeedUiController and
 * applies it to the title's left and right padding and to the image's side margins.
 */
package com.wellatro.news.ui.newslist.cardWidgets.function;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.media.R;

import com.wellatro.news.ui.newslist.FeedUiController;

public class FunctionBigCardView extends FunctionBaseCardView implements FeedUiController.ISupportPaddingAdjustment {

    private TextView tvActionBtn;

    public FunctionBigCardView(Context context) {
        this(context, null);
    }

    public FunctionBigCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FunctionBigCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void _initWidgets() {
        // Runs after the base view's shared lookups, and only once per view because of the base
        // guard.
        tvActionBtn = (TextView) findViewById(2131361820);
    }

    @Override
    public void _showItemData() {
        if (TextUtils.isEmpty(mCardData.actionName)) {
            // Hidden when there is no action name; the other branch shows it again for a reused
            // view with a later non-empty actionName.
            tvActionBtn.setVisibility(GONE);
        } else {
            tvActionBtn.setVisibility(VISIBLE);
            tvActionBtn.setText(mCardData.actionName);
        }
    }

    @Override
    public int getLayoutResId() {
        // Same layout id that FunctionBigViewHolder inflates, so both forms share one layout.
        return 2131558811;
    }

    @Override
    public void adjustCardViewPadding() {
        Resources res = getResources();
        // Turns the dimension resource chosen by FeedUiController into whole pixels.
        int padding = res.getDimensionPixelOffset(FeedUiController.getInstance().applyCardPadding());
        View title = findViewById(R.id.title);
        title.setPadding(padding, title.getPaddingTop(), padding, title.getPaddingBottom());
        // The cast requires the image's parent to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) findViewById(com.bun.miitmdid.R.id.image).getLayoutParams();
        params.rightMargin = padding;
        params.leftMargin = padding;
        // Setting the params again makes the view apply the changed margins.
        findViewById(com.bun.miitmdid.R.id.image).setLayoutParams(params);
    }
}
