/*
 * View holder version of the small-image theme channel card. It binds the read-state title and the
 * bottom panel, sizes the title to the user's font level, and shows the small image under the same
 * switch-and-URL rule as the card view. It then fits the summary under the title in the height
 * left after measuring the title at up to three lines. The image view is looked up in _initWidget,
 * while the title and bottom panel are final fields found in the constructor.
 */
package com.wellatro.news.ui.newslist.themechannel;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DimenRes;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.IBottomPanelView;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView;
import com.wellatro.news.ui.newslist.newstructure.card.helper.CommonNewsCardViewHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IDislikeHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IOpenDocHelper;
import com.wellatro.news.ui.themechannel.data.ThemeChannelNews;

import unnamed.DensityUtils;
import unnamed.FocusCardSwitch;
import unnamed.ResourceUtils;
import unnamed.TextMeasureUtils;

public class ThemeChannelSmallViewHolder extends ThemeChannelBaseViewHolder<ThemeChannelNews, CommonNewsCardViewHelper<ThemeChannelNews>> {

    private YdNetworkImageView mSmallImage;
    private final ReadStateTitleView titleView;
    private final IBottomPanelView<ThemeChannelNews> bottomPanelView;

    public ThemeChannelSmallViewHolder(ViewGroup parent) {
        super(parent, 2131559066, new CommonNewsCardViewHelper<ThemeChannelNews>());
        titleView = findViewById(2131364567);
        bottomPanelView = findViewById(2131362255);
    }

    @Override
    public void _initWidget() {
        mSmallImage = findViewById(2131364549);
    }


    /**
     * Requires a positive remaining height that also strictly exceeds the summary's measured
     * height at maxLine lines.
     */
    private boolean hasEnoughSpaceForSummary(int remainHeight, int maxLine, int maxWidth) {
        return remainHeight > 0 && remainHeight > TextMeasureUtils.getRequiredHeight(mSummary, maxLine, maxWidth);
    }

    private int dp2px(@DimenRes int dimenId) {
        // Returns the pixel size of a dimension resource, rounded up.
        return (int) Math.ceil(ResourceUtils.getDimension(dimenId));
    }

    private void setSummaryData(int maxLine) {
        // The summary is never given more than two lines.
        int max = Math.min(maxLine, 2);
        mSummary.setMaxLines(max);
        mSummary.setText(card.summary);
        mSummary.setVisibility(View.VISIBLE);
    }

    @Override
    public void _showItemData() {

        titleView.onBindData(card);
        bottomPanelView.onBindData(card, true);
        // The same actionHelper serves as both the dislike helper and the open-document helper.
        bottomPanelView.onBindActionHelper((IDislikeHelper) actionHelper, (IOpenDocHelper) actionHelper);
        // The size is set before the title is measured below, so the measured height reflects the
        // user's font level.
        titleView.setTextSize(ThemeChannelUtil.getListTextSize());

        boolean showImage = FocusCardSwitch.isEnabled() && !TextUtils.isEmpty(card.image);
        if (showImage) {
            mSmallImage.setVisibility(View.VISIBLE);
            mSmallImage.setCustomizedImageSize(300, 200); //left small card style keep aspect ratio of 3:2
            mSmallImage.setImageUrl(card.image, 5, false);
        } else {
            mSmallImage.setVisibility(View.GONE);
        }

        // Available text width is the screen width minus four dimension resources.
        int maxWidth = DensityUtils.getScreenWidth() - dp2px(2131165959) - dp2px(2131165785) - dp2px(2131165787) - dp2px(2131165958);
        int titleHeight = TextMeasureUtils.getRequiredHeight(titleView, 3, maxWidth);
        // If the title alone fills or exceeds the fixed height, remainHeight is zero or negative
        // and the summary is hidden.
        int remainHeight = dp2px(2131165957) - titleHeight;
        // The text is set before measuring because the height check measures the summary view
        // itself.
        mSummary.setText(card.summary);
        // Two lines are tried first, then one. For example, 40 px left with a summary needing 44
        // px at two lines and 22 px at one line ends up on one line.
        if (!TextUtils.isEmpty(card.summary) && hasEnoughSpaceForSummary(remainHeight, 2, maxWidth)) {
            setSummaryData(2);
        } else if (!TextUtils.isEmpty(card.summary) && hasEnoughSpaceForSummary(remainHeight, 1, maxWidth)) {
            setSummaryData(1);
        } else {
            mSummary.setVisibility(View.GONE);
        }
    }

}
