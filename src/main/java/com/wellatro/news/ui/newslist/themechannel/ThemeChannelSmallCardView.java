/*
 * Card view for a theme channel item with a small image beside the text. On bind it shows the
 * image only when the focus-card switch is on and the card has an image URL. It then measures how
 * tall the title is at up to three lines and fits the summary into the remaining height at two
 * lines, one line, or not at all.
 */
package com.wellatro.news.ui.newslist.themechannel;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.DimenRes;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.FeedUiController;

import unnamed.DensityUtils;
import unnamed.FocusCardSwitch;
import unnamed.ResourceUtils;
import unnamed.TextMeasureUtils;

public class ThemeChannelSmallCardView extends ThemeChannelBaseCardView implements FeedUiController.ISupportPaddingAdjustment {

    private YdNetworkImageView mSmallImage;

    private Context mContext;

    @Override
    public int getLayoutResId() {
        return 2131559066;
    }

    public ThemeChannelSmallCardView(Context context) {
        this(context, null);
    }

    @Override
    public void _initWidget() {
        mSmallImage = (YdNetworkImageView) this.findViewById(2131364549);
    }


    /**
     * Space counts only when the remainder is positive and strictly greater than the summary's
     * measured height at maxLine lines. A zero or negative remainder always fails.
     */
    private boolean hasEnoughSpaceForSummary(int remainHeight, int maxLine, int maxWidth) {
        return remainHeight > 0 && remainHeight > TextMeasureUtils.getRequiredHeight(mSummary, maxLine, maxWidth);
    }

    /**
     * Resolves a dimension resource to pixels and rounds up, so 12.3 becomes 13.
     */
    private int dp2px(@DimenRes int dimenId) {
        return (int) Math.ceil(ResourceUtils.getDimension(dimenId));
    }

    private void setSummaryData(int maxLine) {
        // Caps the line count at two even if a larger value is passed.
        int max = Math.min(maxLine, 2);
        mSummary.setMaxLines(max);
        mSummary.setText(mCard.summary);
        mSummary.setVisibility(VISIBLE);
    }

    @Override
    public void _showItemData() {
        boolean showImage = FocusCardSwitch.isEnabled() && !TextUtils.isEmpty(mCard.image);
        if (showImage) {
            mSmallImage.setVisibility(View.VISIBLE);
            mSmallImage.setCustomizedImageSize(300, 200); //left small card style keep aspect ratio of 3:2
            mSmallImage.setImageUrl(mCard.image, 5, false);
        } else {
            mSmallImage.setVisibility(View.GONE);
        }

        // Available text width is the screen width minus four dimension resources. The same width
        // is used to measure both the title and the summary.
        int maxWidth = DensityUtils.getScreenWidth() - dp2px(2131165959) - dp2px(2131165785) - dp2px(2131165787) - dp2px(2131165958);
        int titleHeight = TextMeasureUtils.getRequiredHeight(tvTitle, 3, maxWidth);
        // Remaining height is a fixed dimension minus the measured title. For example, 120 minus
        // an 80 px title leaves 40, so a summary needing 44 px at two lines but 22 px at one line
        // is shown on one line.
        int remainHeight = dp2px(2131165957) - titleHeight;
        // The text is set before the check because hasEnoughSpaceForSummary measures the mSummary
        // view itself rather than a string.
        mSummary.setText(mCard.summary);
        if (!TextUtils.isEmpty(mCard.summary) && hasEnoughSpaceForSummary(remainHeight, 2, maxWidth)) {
            setSummaryData(2);
        } else if (!TextUtils.isEmpty(mCard.summary) && hasEnoughSpaceForSummary(remainHeight, 1, maxWidth)) {
            setSummaryData(1);
        } else {
            mSummary.setVisibility(View.GONE);
        }
    }

    @Override
    public void adjustCardViewPadding() {
        FeedUiController.getInstance().adjustCardViewPadding(this);
    }

    public void init(Context context) {
        mContext = context;
    }

    public ThemeChannelSmallCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ThemeChannelSmallCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

}
