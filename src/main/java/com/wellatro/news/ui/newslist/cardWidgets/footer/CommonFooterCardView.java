/*
 * Shows the footer row of a news card: one title with a right-hand icon, styled according to the
 * card type. Each setItemData call stores the card, finds the title once, may rewrite the card's
 * display info, and then restyles and fills the title. Taps anywhere on the row pass the bound
 * card to the helper's handleCommonFooter, but only after setActionHelper has been called.
 * FeedUiController inflates the layout at construction and may later call adjustCardViewPadding.
 */
package com.wellatro.news.ui.newslist.cardWidgets.footer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.media.R;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.CardDisplayInfo;
import com.wellatro.news.ui.newslist.FeedUiController;
import com.wellatro.news.ui.newslist.newstructure.card.helper.FunctionCardViewHelper;

import unnamed.ThemeManager;

public class CommonFooterCardView extends LinearLayout implements View.OnClickListener, FeedUiController.ISupportPaddingAdjustment {
    private Card mCardData;
    private int mPosition;
    private TextView tvTitle;
    private FunctionCardViewHelper mActionHelper;
    /**
     * Set on the first setItemData call, so the title lookup and click-listener setup run once per
     * view instead of on every bind.
     */
    public boolean mbViewInited;

    public CommonFooterCardView(Context context) {
        this(context, null);
    }

    public CommonFooterCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommonFooterCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // FeedUiController inflates the layout into this view now, while the title lookup waits
        // until initWidgets on the first bind.
        FeedUiController.getInstance().inflateLayout(this);
    }

    private void initWidgets() {
        if (mbViewInited) {
            return;
        }
        mbViewInited = true;
        tvTitle = findViewById(R.id.title);
        this.setOnClickListener(this);
    }

    private void showItemData() {
        // With no card or no display info the title is hidden. A later valid bind sets it back
        // to visible.
        if (mCardData == null || mCardData.mDisplayInfo == null) {
            if (tvTitle != null) {
                tvTitle.setVisibility(GONE);
            }
            return;
        }
        // Every branch sets gravity, padding, text color, text size, icon and icon padding, so a
        // reused view that changes card type keeps no styling from its last card; any new branch
        // must set all six too.
        if ("specialTopic_newslist".equals(mCardData.cType) || "ad_special_topic".equals(mCardData.cType)) {
            LinearLayout.LayoutParams lp = (LayoutParams) tvTitle.getLayoutParams();
            lp.gravity = Gravity.CENTER;
            tvTitle.setPadding(0, 0, 0, 0);
            // Night mode is read at bind time, so a theme change shows only after the card is
            // bound again.
            tvTitle.setTextColor(ThemeManager.getInstance().isNightMode() ? getResources().getColor(2131100727) : getResources().getColor(2131100726));
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            Drawable drawable = getResources().getDrawable(2131233704);
            // setCompoundDrawables uses the drawable's own bounds, so the intrinsic size is set
            // first or the icon would have no size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tvTitle.setCompoundDrawables(null, null, drawable, null);
            tvTitle.setCompoundDrawablePadding(6);
        } else if ("welfare_suicide".equals(mCardData.cType)) {
            LinearLayout.LayoutParams lp = (LayoutParams) tvTitle.getLayoutParams();
            lp.gravity = Gravity.CENTER;
            tvTitle.setPadding(0, 0, 0, 0);
            tvTitle.setTextColor(getResources().getColor(2131099869));
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            Drawable drawable = getResources().getDrawable(2131233620);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tvTitle.setCompoundDrawables(null, null, drawable, null);
            tvTitle.setCompoundDrawablePadding(6);
        } else {
            LinearLayout.LayoutParams lp = (LayoutParams) tvTitle.getLayoutParams();
            lp.gravity = Gravity.CENTER_VERTICAL;
            // Both this line and adjustCardViewPadding set only the left padding, so whichever
            // runs last decides it.
            tvTitle.setPadding(getResources().getDimensionPixelOffset(2131165785), 0, 0, 0);
            tvTitle.setTextColor(ThemeManager.getInstance().isNightMode() ? getResources().getColor(2131100073) : getResources().getColor(2131100070));
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            Drawable drawable;
            if (ThemeManager.getInstance().isNightMode()) {
                drawable = getResources().getDrawable(2131232380);
            } else {
                drawable = getResources().getDrawable(2131232379);
            }
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tvTitle.setCompoundDrawables(null, null, drawable, null);
            tvTitle.setCompoundDrawablePadding(15);
        }
        tvTitle.setVisibility(VISIBLE);
        tvTitle.setText(mCardData.mDisplayInfo.footerTitle);
    }

    @Override
    public void adjustCardViewPadding() {
        // Only the left edge changes, and the other three paddings are read back unchanged;
        // applyCardPadding gives a dimension resource id, which is resolved to pixels and
        // truncated to int.
        View v = findViewById(R.id.title);
        v.setPadding((int) (getResources().getDimension(FeedUiController.getInstance().applyCardPadding())),
                v.getPaddingTop(), v.getPaddingRight(), v.getPaddingBottom());
    }

    @Override
    public void onClick(View view) {
        // If setActionHelper was never called, taps on the row do nothing.
        if (mActionHelper != null) {
            mActionHelper.handleCommonFooter(mCardData);
        }
    }

    @Override
    public int getLayoutResId() {
        // CommonFooterViewHolder inflates the same layout id.
        return 2131558944;
    }

    public void setActionHelper(FunctionCardViewHelper actionHelper) {
        mActionHelper = actionHelper;
    }

    public void setItemData(Card data, int position) {
        mCardData = data;
        // For this card type the title and action are written into the card's own display info
        // object, so the change stays on the card after this bind, and the card later passed to
        // the click handler carries it.
        if (mCardData.cTypeIs("searchchannellist")) {
            CardDisplayInfo displayInfo = mCardData.mDisplayInfo;
            displayInfo.footerTitle = "加载更多频道";
            displayInfo.action = "expand";
            displayInfo.actionType = "anti-ambi-channel";
        }
        mPosition = position;
        // initWidgets must run before showItemData because showItemData uses tvTitle.
        initWidgets();
        showItemData();
    }
}
