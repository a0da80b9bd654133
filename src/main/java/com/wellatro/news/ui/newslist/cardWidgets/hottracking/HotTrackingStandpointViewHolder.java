/*
 * Shows a hot-tracking card with a header label, a title, a ring of avatars and a switcher that
 * cycles through the standpoints' opinions. onBindViewHolder orders the avatar URLs so the card's
 * current standpoint comes first, and places the description beside the avatars.
 * onHandleNextMessage swaps in the opinion at the card's current index and moves the avatars one
 * step left. Rotation is enabled only when there is more than one standpoint.
 */
package com.wellatro.news.ui.newslist.cardWidgets.hottracking;

import android.graphics.drawable.GradientDrawable;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.wellatro.news.data.card.CardDisplayInfo;
import com.wellatro.news.ui.newslist.data.HotTrackingStandpointCard;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.DensityUtils;
import unnamed.ThemeManager;

public class HotTrackingStandpointViewHolder extends HotTrackingViewHolder<HotTrackingStandpointCard> {

    private final TextView mLabelTextView;
    private final TextView mTitleTextView;

    private final CircularAvatarLayout mCircularAvatarLayout;
    private final TextView mAvatarDescTextView;
    private final TextSwitcher mTextSwitcher;

    public HotTrackingStandpointViewHolder(ViewGroup parent) {
        super(parent, 2131558834);
        mLabelTextView = (TextView) findViewById(2131362465);
        mTitleTextView = (TextView) findViewById(2131362468);

        mCircularAvatarLayout = (CircularAvatarLayout) findViewById(2131362464);
        mCircularAvatarLayout.setNeedOutline(true);
        mCircularAvatarLayout.setCircularEnabled(true);
        mAvatarDescTextView = (TextView) findViewById(2131362463);

        mTextSwitcher = (TextSwitcher) findViewById(2131362466);
        // The switcher makes its text views through this factory, and each view's color is picked
        // when it is made, so it follows the night mode in force at that moment.
        mTextSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView comment = new YdTextView(getContext());
                comment.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
                comment.setTextColor(ThemeManager.getInstance().isNightMode() ?
                        ContextCompat.getColor(getContext(), 2131100213) :
                        ContextCompat.getColor(getContext(), 2131099801));
                comment.setEllipsize(TextUtils.TruncateAt.END);
                comment.setMaxLines(3);
                return comment;
            }
        });
    }

    @Override
    public boolean isCircularEnabled() {
        return mCard.getStandpoints().size() > 1;
    }

    @Override
    public void onHandleNextMessage(Message msg) {
        // setText animates to the switcher's other child view, while binding uses setCurrentText
        // so the first opinion appears without animation.
        mTextSwitcher.setText(mCard.getStandpoints().get(mCard.getCurrentIndex()).getOpinion());
        mCircularAvatarLayout.animateOneLeft();
    }

    @Override
    public void onBindViewHolder(HotTrackingStandpointCard card) {
        // A null card leaves the previous binding in place.
        if (card == null) {
            return;
        }
        this.mCard = card;
        GradientDrawable shapeDrawable = (GradientDrawable) mLabelTextView.getBackground();
        // mutate gives this view its own drawable state, so recoloring the label does not change
        // other views that share the same background resource.
        shapeDrawable.mutate();
        CardDisplayInfo displayInfo = mCard.mDisplayInfo;
        if (displayInfo != null) {
            mLabelTextView.setText(displayInfo.headerName);
            shapeDrawable.setColor(parseColor(mCard.mDisplayInfo.headerNameBgColor, ContextCompat.getColor(getContext(), 2131100553)));
        } else {
            mLabelTextView.setText("");
            shapeDrawable.setColor(ContextCompat.getColor(getContext(), 2131100553));
        }

        if (mCard.getDocInfo() != null) {
            this.mTitleTextView.setText(mCard.getDocInfo().title);
        }

        int size = mCard.getStandpoints().size();
        String[] urls = new String[size];

        // Avatars start at the current standpoint and wrap around to the beginning
        int index = 0;
        for (int i = mCard.getCurrentIndex(); i < size; i++, index++) {
            urls[index] = mCard.getStandpoints().get(i).getProfileUrl();
        }
        // This second pass covers the standpoints before the current one; with four standpoints
        // and a current index of 2, the URLs come out as those of standpoints 2, 3, 0, 1.
        for (int i = 0; i < mCard.getCurrentIndex(); i++, index++) {
            urls[index] = mCard.getStandpoints().get(i).getProfileUrl();
        }

        // The value is 12dp in pixels plus 60 minus half the avatar side, for example dp(12) + 40
        // when the avatar side is 40.
        mCircularAvatarLayout.setExtra(DensityUtils.dp(12) + 60 - mCircularAvatarLayout.getAvatarSide() / 2.0f);
        mCircularAvatarLayout.setImageSources(urls);

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mAvatarDescTextView.getLayoutParams();
        // The margin is 32dp for more than three standpoints and 14dp otherwise, then shifted by
        // the first avatar's translationX; the compound assignment truncates that float to an int.
        int margin = DensityUtils.dp(size > 3 ? 32 : 14);
        if (mCircularAvatarLayout.getChildCount() > 0) {
            margin += mCircularAvatarLayout.getChildAt(0).getTranslationX();
        }
        // The layout params are reassigned only when the margin changed, which avoids a new layout
        // pass when rebinding with the same values.
        if (params.leftMargin != margin) {
            params.leftMargin = margin;
            mAvatarDescTextView.setLayoutParams(params);
        }
        mAvatarDescTextView.setText(mCard.getPaster());
        mTextSwitcher.setCurrentText(mCard.getStandpoints().get(mCard.getCurrentIndex()).getOpinion());

        itemView.setOnClickListener(this);
    }
}
