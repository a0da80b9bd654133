/*
 * Abstract RecyclerView holder for topic cards. The constructor samples night mode, looks up the
 * header and divider, and creates the horizontal adapter. onBindViewHolder skips cards that fail
 * the card's own size check. For a valid card it stores the card, hands the card and adapter to
 * the action helper, and runs the subclass _showItemData. The two exposure helpers forward to
 * CardExposureReporter along with the refresh data and this holder's layout position. One takes a
 * layout manager; the other takes an explicit card list. Header and default clicks open the first
 * content item, and feedback opens a dislike menu.
 */
package com.wellatro.news.ui.newthememode.cardview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;
import com.wellatro.news.image.YdGifView;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.ThemeSpecialTopicCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newthememode.widget.ThemeSepcialHeaderView;

import java.util.List;

import unnamed.CardActionHelper;
import unnamed.CardExposureReporter;
import unnamed.DislikeMenuDialog;
import unnamed.DislikeReason;
import unnamed.FeedbackReasonListener;
import unnamed.FocusCardSwitch;
import unnamed.HorizontalScrollAdapter;
import unnamed.NetworkUtil;
import unnamed.ThemeManager;
import unnamed.UrlUtils;

public abstract class ThemeSpecialBaseViewHolder extends BaseItemViewHolderWithExtraData<ThemeSpecialTopicCard, CardActionHelper> implements View.OnClickListener {
    public HorizontalScrollAdapter horizontalAdapter;
    public View mDividerView;
    /**
     * Captured once at construction and not updated later.
     */
    public boolean nightMode;

    public abstract void _showItemData();

    public ThemeSepcialHeaderView mVerticalLayoutHeader;
    public ThemeSepcialHeaderView.BadFeedbackListener badFeedbackListener = new ThemeSepcialHeaderView.BadFeedbackListener() {
        @Override
        public void onClickBadFeedback(View view) {
            ThemeSpecialBaseViewHolder.this.clickFeedBack(view);
        }
    };
    /**
     * Set only in onBindViewHolder after the size check, so it is null until the first valid bind.
     */
    public ThemeSpecialTopicCard topicCard;

    public ThemeSpecialBaseViewHolder(ViewGroup viewGroup, int i, CardActionHelper cardActionHelper) {
        super(viewGroup, i, cardActionHelper);
        this.nightMode = ThemeManager.getInstance().isNightMode();
        // Runs inside the constructor, before subclass field initializers and constructor bodies;
        // subclasses do their own lookups after super returns.
        initWidgets();
    }

    public void showItemData() {
        _showItemData();
    }

    @Override
    public void onBindViewHolder(ThemeSpecialTopicCard themeSpecialTopicCard, ActionHelperRelatedData actionHelperRelatedData) {
        // The super call runs for every card, invalid ones included; only the steps below are
        // skipped.
        super.onBindViewHolder(themeSpecialTopicCard, actionHelperRelatedData);
        if (!checkCardInvalid(themeSpecialTopicCard)) {
            this.topicCard = themeSpecialTopicCard;
            this.actionHelper.setCard(themeSpecialTopicCard);
            // The helper receives this holder's adapter on each bind, along with the card.
            this.actionHelper.setThemeSpecialHorizontalScrollAdapter(this.horizontalAdapter);
            showItemData();
        }
    }

    @Override
    public void onClick(View view) {
        // Also handles header clicks, since initWidgets makes this holder the header's listener.
        this.actionHelper.openItem(getContext(), this.topicCard.contentList.get(0), null, 0, 300);
    }

    public final void initWidgets() {
        this.mVerticalLayoutHeader = (ThemeSepcialHeaderView) findViewById(2131363545);
        this.mDividerView = findViewById(2131364387);
        this.mVerticalLayoutHeader.setOnClickListener(this);
        this.horizontalAdapter = new HorizontalScrollAdapter(getContext());
    }

    public final boolean checkCardInvalid(ThemeSpecialTopicCard themeSpecialTopicCard) {
        // Validity is left to the card itself.
        return themeSpecialTopicCard.checkSizeInValid();
    }

    public final boolean autoPlay() {
        // Same rule as the card view: wifi plus autoPlayMode 1 or lower.
        return "wifi".equalsIgnoreCase(NetworkUtil.getNetworkType()) && FocusCardSwitch.autoPlayMode <= 1;
    }

    public void showGif(YdGifView ydGifView, String str, int i, int i2) {
        ydGifView.setRequestSize(i, i2);
        ydGifView.getGifThumb().setmScaleType(ImageView.ScaleType.CENTER_CROP);
        ydGifView.setUrl(str, 5, false);
        ydGifView.loadThumb(false);
        ydGifView.setShowLoadContainer(false);
        if (autoPlay()) {
            ydGifView.load();
        }
        YdNetworkImageView gifThumb = ydGifView.getGifThumb();
        if (UrlUtils.isValidUrl(str) && gifThumb != null) {
            gifThumb.setCustomizedImageSize(i, i2);
            gifThumb.setImageUrl(str, 5, false);
            gifThumb.setVisibility(View.VISIBLE);
            if (ydGifView.getGifImage() != null) {
                ydGifView.getGifImage().setVisibility(View.GONE);
            }
        }
    }

    public void storageCardExposeOnlineInfo(RecyclerView.LayoutManager layoutManager) {
        CardExposureReporter instance = CardExposureReporter.getInstance();
        RefreshData refreshData = this.relatedData.refreshData;
        int layoutPosition = getLayoutPosition();
        ComplexListCard card = this.topicCard;
        // Sends the card's full contentList together with the layout manager, which the caller
        // takes from the grid.
        instance.storeExposeInfo(refreshData, layoutManager, layoutPosition, card, card.contentList);
    }

    public void storageCardExposeOnlineInfo(List<Card> list) {
        // Unlike the layout-manager form, the caller chooses exactly which cards count as exposed.
        CardExposureReporter.getInstance().storeExposeInfoList(this.relatedData.refreshData, getLayoutPosition(), this.topicCard, list);
    }

    public void clickFeedBack(View view) {
        if (view != null) {
            // A null anchor shows no menu; a chosen reason goes to the helper's dislikeItem
            // together with the current topic card.
            new DislikeMenuDialog().show(getContext(), this.topicCard, view, new FeedbackReasonListener<DislikeReason>() {
                @Override
                public void onReason(DislikeReason dislikeReason) {
                    ThemeSpecialBaseViewHolder.this.actionHelper.dislikeItem(ThemeSpecialBaseViewHolder.this.topicCard, dislikeReason);
                }
            });
        }
    }
}
