/*
 * Feed card view for a topic with a header background image, two title rows and a two-column grid
 * of further items, plus a footer. The base initWidgets calls initViews once, on the first
 * accepted setItemData; after that, each bind runs _showItemData, which reads everything from
 * topicCard. The two title rows open content items 0 and 1. Other clicks, including those on the
 * footer and on the card itself, go to the base, which opens item 0. Night mode hides the cover
 * both on bind and on every setTheme call.
 */
package com.wellatro.news.ui.newthememode.cardview;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.FeedUiController;
import com.wellatro.news.ui.newslist.cardWidgets.HorizontalSpaceItemDecoration;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newthememode.widget.ThemeSepcialHeaderView;

import unnamed.DensityUtils;
import unnamed.ItemDimens;
import unnamed.ThemeManager;

public class ThemeSpecialArticlePicCardView extends ThemeSpecialBaseCardView implements FeedUiController.ISupportPaddingAdjustment {

    public YdRatioImageView coverImage;

    public TextView firstTitle;

    public TextView secondTitle;

    /**
     * Laid out as two vertical columns and fed by the base's horizontalAdapter.
     */
    public RecyclerView recyclerView;

    public ThemeSpecialFooterView footerView;

    public ThemeSpecialArticlePicCardView(Context context) {
        super(context);
    }

    public ThemeSpecialArticlePicCardView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public int getLayoutResId() {
        return 2131559050;
    }

    @Override
    public void initViews() {
        this.coverImage = (YdRatioImageView) findViewById(2131362163);
        this.firstTitle = (TextView) findViewById(2131365544);
        // The card view listens to both titles; onClick tells them apart by view id.
        this.firstTitle.setOnClickListener(this);
        this.secondTitle = (TextView) findViewById(2131365545);
        this.secondTitle.setOnClickListener(this);
        this.recyclerView = (RecyclerView) findViewById(2131365074);
        this.footerView = (ThemeSpecialFooterView) findViewById(2131363414);
        this.footerView.setOnClickListener(this);
        // Two spans with orientation 1, which is StaggeredGridLayoutManager.VERTICAL, so items
        // fill two columns top to bottom.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, 1);
        this.recyclerView.addItemDecoration(new HorizontalSpaceItemDecoration(DensityUtils.getDimen(2131165950), 0, 0));
        this.recyclerView.setLayoutManager(staggeredGridLayoutManager);
        // horizontalAdapter is created in the base initWidgets before initViews runs, so it is
        // non-null here.
        this.recyclerView.setAdapter(this.horizontalAdapter);
    }

    @Override
    public void _showItemData() {
        // With an empty header background the cover is hidden. Otherwise onNightModeChanged
        // decides visibility first, which also brings back a cover that an earlier card hid.
        if (TextUtils.isEmpty(this.topicCard.mDisplayInfo.headerBgImage)) {
            this.coverImage.setVisibility(View.GONE);
        } else {
            onNightModeChanged();
            this.coverImage.setImageUrl(this.topicCard.mDisplayInfo.headerBgImage, 0, false);
        }
        // Reads items 0 and 1 of contentList. The base isCardInvalid check lets through cards with
        // four or more items, or one or more for display types 81 and 82.
        this.firstTitle.setText(this.topicCard.contentList.get(0).title);
        this.secondTitle.setText(this.topicCard.contentList.get(1).title);
        this.horizontalAdapter.bindCards(this.topicCard, 2, 2, this.actionHelper);
        ThemeSpecialFooterView themeSpecialFooterView = this.footerView;
        if (themeSpecialFooterView != null) {
            themeSpecialFooterView.setTipText(this.topicCard.mDisplayInfo.footerTitle, true);
        }
        // setTitle returns the header, and so does bindFeedback. Feedback is offered unless the
        // card forbids it, and the marquee takes the theme's slide word and icon.
        ThemeSepcialHeaderView title = this.headerView.setTitle(this.topicCard.mDisplayInfo.headerName, true);
        Card card = this.topicCard;
        title.bindFeedback(!card.newsFeedBackFobidden, this.badFeedbackListener, card).setMarquee(this.topicCard.themeInfo.slideWord, this.topicCard.themeInfo.slideIcon);
    }

    @Override
    public void adjustCardViewPadding() {
        // Only the left and right padding change, to the default item margin; top and bottom stay
        // as the layout set them.
        int i = ItemDimens.ITEM_DEFAULT_MARGIN;
        ViewGroup coverLayout = (ViewGroup) findViewById(2131362888);
        coverLayout.setPadding(i, coverLayout.getPaddingTop(), i, coverLayout.getPaddingBottom());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131365544:
                // The index passed alongside each item matches its position in contentList, 0 for
                // the first title and 1 for the second.
                this.actionHelper.openItem(this.context, this.topicCard.contentList.get(0), null, 0, 300);
                return;
            case 2131365545:
                this.actionHelper.openItem(this.context, this.topicCard.contentList.get(1), null, 1, 300);
                return;
            default:
                super.onClick(view);
                return;
        }
    }

    // The cover image is hidden in night mode.
    public final void onNightModeChanged() {
        // Reads the theme state at call time, not the nightMode field that the base captured at
        // construction.
        boolean isNightMode = ThemeManager.getInstance().isNightMode();
        YdRatioImageView ydRatioImageView = this.coverImage;
        if (ydRatioImageView != null) {
            ydRatioImageView.setVisibility(isNightMode ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        super.setTheme(theme);
        // Re-evaluates cover visibility after the base has applied the new theme.
        onNightModeChanged();
    }
}
