/*
 * Binds a small function card as a standalone view. _initWidgets finds the caption view and sizes
 * the inherited image view from cardWidth and cardHeight. _showItemData then fills the divider,
 * caption and image from mItemData and mCardData on each bind, so it needs _initWidgets to have
 * run first, since tvInstructions is only assigned there. Padding adjustment is handed to the
 * FeedUiController singleton.
 */
package com.wellatro.news.ui.newslist.cardWidgets.function;

import com.bun.miitmdid.R;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.FeedUiController;

public class FunctionSmallCardView extends FunctionBaseCardView implements FeedUiController.ISupportPaddingAdjustment {

    private TextView tvInstructions;

    @Override
    public int getLayoutResId() {
        return R.layout.newslist_card_function_small;
    }

    public FunctionSmallCardView(Context context) {
        this(context, null);
    }

    public FunctionSmallCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FunctionSmallCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void _initWidgets() {
        tvInstructions =  (TextView) findViewById(R.id.tvInstructions);
        // ivImage, cardWidth and cardHeight are inherited fields, and whatever values they hold at
        // this point decide the image size.
        adjustSingleRightPictureSize(ivImage);
        middleDivider = findViewById(R.id.middle_divider);
    }

    @Override
    public void _showItemData() {
        if (middleDivider != null) {
            // INVISIBLE keeps the divider's space in the layout, so the last item stays the same
            // height as the others while its line is not drawn.
            if (mItemData.isLast) {
                middleDivider.setVisibility(View.INVISIBLE);
            } else {
                middleDivider.setVisibility(VISIBLE);
            }
        }

        if (TextUtils.isEmpty(mCardData.actionName)) {
            // The caption is hidden when there is no actionName and shown again otherwise.
            tvInstructions.setVisibility(GONE);
        } else {
            tvInstructions.setText(mCardData.actionName);
            tvInstructions.setVisibility(VISIBLE);
        }

        ivImage.setVisibility(View.VISIBLE);
        // This is a literal prefix test, so a URL starting with "https:" takes the false branch.
        if (mCardData.image.startsWith("http:")) {
            ivImage.setImageUrl(mCardData.image, 1, true);
        } else {
            ivImage.setImageUrl(mCardData.image, 1, false);
        }
    }

    @Override
    public void adjustCardViewPadding() {
        // The singleton controller receives this view and applies the padding itself.
        FeedUiController.getInstance().adjustCardViewPadding(this);
    }

    public void adjustSingleRightPictureSize(YdNetworkImageView imageView) {
        if (imageView != null) {
            // The cast requires the image's parent to be a LinearLayout, otherwise a
            // ClassCastException is thrown. Calling setLayoutParams again afterwards makes the new
            // size take effect.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            params.width = cardWidth;
            params.height = cardHeight;
            imageView.setLayoutParams(params);
        }
    }
}
