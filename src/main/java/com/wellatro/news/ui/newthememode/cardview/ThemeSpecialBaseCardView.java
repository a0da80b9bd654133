/*
 * Abstract base for topic cards drawn as custom LinearLayout views. Construction stores the
 * context, samples night mode and inflates through FeedUiController. setItemData accepts only a
 * ThemeSpecialTopicCard that passes isCardInvalid. It then hands the card to the action helper,
 * looks up views once through initWidgets and initViews, sets the divider and calls the subclass
 * _showItemData. A default click opens the first content item. The header's bad-feedback button
 * opens a dislike menu, and the chosen reason goes to actionHelper.dislikeItem.
 */
package com.wellatro.news.ui.newthememode.cardview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.wellatro.news.data.ListViewItemData;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdGifView;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.FeedUiController;
import com.wellatro.news.ui.newslist.data.ThemeSpecialTopicCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.BaseCardViewActionHelper;
import com.wellatro.news.ui.newthememode.widget.ThemeSepcialHeaderView;
import com.wellatro.nightmode.widget.YdLinearLayout;

import java.util.ArrayList;

import unnamed.CardActionHelper;
import unnamed.DislikeMenuDialog;
import unnamed.DislikeReason;
import unnamed.FeedbackReasonListener;
import unnamed.FocusCardSwitch;
import unnamed.HorizontalScrollAdapter;
import unnamed.NetworkUtil;
import unnamed.ThemeManager;
import unnamed.UrlUtils;

public abstract class ThemeSpecialBaseCardView extends YdLinearLayout implements View.OnClickListener {
    /**
     * Must be set through setActionHelper before setItemData, which calls setCard on it.
     */
    public CardActionHelper actionHelper;
    public Context context;
    public View dividerView;
    public ThemeSepcialHeaderView headerView;
    public HorizontalScrollAdapter horizontalAdapter;
    /**
     * Ensures view lookups and initViews run only once per view, on the first accepted card.
     */
    public boolean initialized;
    public ListViewItemData itemData;
    /**
     * Captured once at construction and not updated later.
     */
    public boolean nightMode;

    public abstract void _showItemData();

    public abstract void initViews();

    /**
     * Replaced only when setItemData accepts a card; rejected cards leave the previous one in
     * place.
     */
    public ThemeSpecialTopicCard topicCard;
    /**
     * Subclasses pass this to the header's bindFeedback so a tap opens showFeedBackMenu.
     */
    public ThemeSepcialHeaderView.BadFeedbackListener badFeedbackListener = new ThemeSepcialHeaderView.BadFeedbackListener() {
        @Override
        public void onClickBadFeedback(View view) {
            ThemeSpecialBaseCardView.this.showFeedBackMenu(view);
        }
    };

    public ThemeSpecialBaseCardView(Context context2) {
        super(context2);
        init(context2);
    }

    public ThemeSpecialBaseCardView(Context context2, AttributeSet attributeSet) {
        super(context2, attributeSet);
        init(context2);
    }

    public ThemeSpecialBaseCardView(Context context2, AttributeSet attributeSet, int i) {
        super(context2, attributeSet, i);
        init(context2);
    }

    public final void init(Context context2) {
        this.context = context2;
        this.nightMode = ThemeManager.getInstance().isNightMode();
        // Inflation runs inside the constructor, so any subclass override it calls sees subclass
        // fields not yet initialized.
        inflateLayout();
    }

    public final void initWidgets() {
        if (!this.initialized) {
            // The flag is set before the lookups, so a reentrant call skips them.
            this.initialized = true;
            this.headerView = (ThemeSepcialHeaderView) findViewById(2131363545);
            this.dividerView = findViewById(2131364387);
            setOnClickListener(this);
            // Created before initViews, so subclasses can attach it to their grids there.
            this.horizontalAdapter = new HorizontalScrollAdapter(this.context);
            initViews();
        }
    }

    public final void inflateLayout() {
        FeedUiController.getInstance().inflateLayout(this);
    }

    public void setItemData(ListViewItemData listViewItemData, int i) {
        if (listViewItemData != null) {
            Card card = listViewItemData.c;
            // Non-topic cards and cards that fail the size check are dropped silently, and the
            // view keeps showing the previous card.
            if ((card instanceof ThemeSpecialTopicCard) && !isCardInvalid((ThemeSpecialTopicCard) card)) {
                this.itemData = listViewItemData;
                this.topicCard = (ThemeSpecialTopicCard) listViewItemData.c;
                // The helper gets the card before widgets are initialized or any data is shown.
                this.actionHelper.setCard(this.topicCard);
                initWidgets();
                showItemData();
            }
        }
    }

    public void showItemData() {
        View view = this.dividerView;
        if (view != null) {
            // Divider visibility is set on every bind, so a recycled view never keeps the previous
            // item's state.
            if (this.itemData.e) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        }
        _showItemData();
    }

    @Override
    public void onClick(View view) {
        // Default for the card, the footer and any view not handled by a subclass: open content
        // item 0 at position 0.
        this.actionHelper.openItem(this.context, this.topicCard.contentList.get(0), null, 0, 300);
    }

    public final boolean isAutoPlayAllowed() {
        // True only when both hold: wifi with autoPlayMode 0 or 1 gives true, while a mobile
        // network or mode 2 gives false.
        return "wifi".equalsIgnoreCase(NetworkUtil.getNetworkType()) && FocusCardSwitch.autoPlayMode <= 1;
    }

    /**
     * The full GIF loads only when autoplay is allowed. For a valid URL the static thumb is also
     * loaded from the same URL and shown while the GIF image view is hidden.
     */
    public void showGif(YdGifView ydGifView, String str, int i, int i2) {
        ydGifView.setRequestSize(i, i2);
        ydGifView.getGifThumb().setmScaleType(ImageView.ScaleType.CENTER_CROP);
        ydGifView.setUrl(str, 5, false);
        ydGifView.loadThumb(false);
        ydGifView.setShowLoadContainer(false);
        if (isAutoPlayAllowed()) {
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

    public void setActionHelper(CardActionHelper cardActionHelper) {
        this.actionHelper = cardActionHelper;
    }

    // Display types 81 and 82 need at least one item, all others at least four.
    public final boolean isCardInvalid(ThemeSpecialTopicCard themeSpecialTopicCard) {
        int i;
        ArrayList<Card> arrayList = themeSpecialTopicCard.contentList;
        // A null list counts as size 0. Type 81 with a null list is invalid; type 5 with 3 items
        // is invalid and with 4 is valid.
        int size = arrayList != null ? arrayList.size() : 0;
        int i2 = themeSpecialTopicCard.displayType;
        if (i2 != 81 && i2 != 82) {
            i = 4;
            return size < i;
        }
        i = 1;
        return size < i;
    }

    public void showFeedBackMenu(View view) {
        // A null anchor shows no menu.
        if (view != null) {
            new DislikeMenuDialog().show(getContext(), this.topicCard, view, new FeedbackReasonListener<DislikeReason>() {
                @Override
                public void onReason(DislikeReason dislikeReason) {
                    BaseCardViewActionHelper baseCardViewActionHelper = ThemeSpecialBaseCardView.this.actionHelper;
                    // Without a helper the chosen reason is dropped.
                    if (baseCardViewActionHelper != null) {
                        baseCardViewActionHelper.dislikeItem(ThemeSpecialBaseCardView.this.topicCard, dislikeReason);
                    }
                }
            });
        }
    }
}
