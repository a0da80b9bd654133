/*
 * Binds the same footer row as a view holder by unwrapping the card held in a CommonFooterCard,
 * possibly rewriting its display info, and styling the title by card type. The holder owns one
 * FunctionCardViewHelper and updates it with the related data on each bind. Taps on the item pass
 * the unwrapped card to that helper's handleCommonFooter. The title view is looked up once, in the
 * constructor.
 */
package com.wellatro.news.ui.newslist.cardWidgets.footer;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.media.R;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.CardDisplayInfo;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.CommonFooterCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.FunctionCardViewHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IActionHelper;

import unnamed.ThemeManager;

public class CommonFooterViewHolder extends BaseItemViewHolderWithExtraData<CommonFooterCard, IActionHelper<CommonFooterCard>> implements View.OnClickListener {
    /**
     * Created once per holder and kept across binds; onBindViewHolder changes only its related
     * data.
     */
    private final FunctionCardViewHelper<Card> actionHelper ;
    private Card mCardData;
    private final TextView tvTitle;

    public CommonFooterViewHolder(ViewGroup parent) {
        // Uses the same layout id as CommonFooterCardView.getLayoutResId.
        super(parent, 2131558944, null);
        actionHelper = new FunctionCardViewHelper<>();
        tvTitle = (TextView) findViewById(R.id.title);
        itemView.setOnClickListener(this);
    }

    private void showItemData() {
        // A card without display info hides the title; a later card with display info shows it
        // again.
        if (mCardData == null || mCardData.mDisplayInfo == null) {
            if (tvTitle != null) {
                tvTitle.setVisibility(View.GONE);
            }
            return;
        }
        tvTitle.setVisibility(View.VISIBLE);
        // Each branch sets gravity, padding, color, size, icon and icon padding, so a recycled
        // holder keeps no styling from a card of another type; a new branch must set all six.
        if ("specialTopic_newslist".equals(mCardData.cType)
                || "ad_special_topic".equals(mCardData.cType)) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tvTitle.getLayoutParams();
            lp.gravity = Gravity.CENTER;
            tvTitle.setPadding(0, 0, 0, 0);
            // Night mode is checked per bind, so a theme switch shows up on the next bind.
            tvTitle.setTextColor(ThemeManager.getInstance().isNightMode() ? getResources().getColor(2131100727) : getResources().getColor(2131100726));
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            Drawable drawable = getResources().getDrawable(2131233704);
            // setCompoundDrawables draws with the drawable's existing bounds, so the intrinsic
            // size has to be set before it.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tvTitle.setCompoundDrawables(null, null, drawable, null);
            tvTitle.setCompoundDrawablePadding(6);
        } else if ("welfare_suicide".equals(mCardData.cType)) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tvTitle.getLayoutParams();
            lp.gravity = Gravity.CENTER;
            tvTitle.setPadding(0, 0, 0, 0);
            tvTitle.setTextColor(getResources().getColor(2131099869));
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            Drawable drawable = getResources().getDrawable(2131233620);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tvTitle.setCompoundDrawables(null, null, drawable, null);
            tvTitle.setCompoundDrawablePadding(6);
        } else {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tvTitle.getLayoutParams();
            lp.gravity = Gravity.CENTER_VERTICAL;
            // getDimensionPixelOffset converts the dimension to whole pixels by dropping the
            // fraction.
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
        tvTitle.setText(mCardData.mDisplayInfo.footerTitle);
    }

    @Override
    public void onClick(View view) {
        // The helper is final and set in the constructor, so every tap is forwarded with the card
        // from the latest bind.
        actionHelper.handleCommonFooter(mCardData);
    }

    @Override
    public void onBindViewHolder(CommonFooterCard card, ActionHelperRelatedData actionHelperRelateData) {
        super.onBindViewHolder(card, actionHelperRelateData);
        // The helper is updated before the card is shown, so a tap that follows carries this
        // bind's related data.
        actionHelper.updateRelatedData(actionHelperRelateData);
        // Text and styling come from the wrapped relatedCard, not from the CommonFooterCard
        // itself.
        mCardData = card.relatedCard;
        // These writes change the wrapped card's display info object itself, so they remain after
        // this bind.
        if (mCardData.cTypeIs("searchchannellist")) {
            CardDisplayInfo displayInfo = mCardData.mDisplayInfo;
            displayInfo.footerTitle = "加载更多频道";
            displayInfo.action = "expand";
            displayInfo.actionType = "anti-ambi-channel";
        }
        showItemData();
    }
}
