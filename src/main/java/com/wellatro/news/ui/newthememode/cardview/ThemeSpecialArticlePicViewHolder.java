/*
 * RecyclerView holder form of the article-pic topic card, with the same layout id and views as the
 * custom-view version, bound through the base onBindViewHolder. On attach it registers a receiver
 * that re-applies cover visibility on each broadcast it gets. It also posts a store of the grid's
 * exposure 500 ms later and stores exposure again whenever grid scrolling goes idle. onDetach
 * unregisters the receiver, so attach and detach calls must pair. The titles open content items 0
 * and 1; other clicks fall to the base, which opens item 0.
 */
package com.wellatro.news.ui.newthememode.cardview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.cardWidgets.HorizontalSpaceItemDecoration;
import com.wellatro.news.ui.newslist.data.ThemeSpecialTopicCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.BaseCardViewActionHelper;
import com.wellatro.news.ui.newthememode.widget.ThemeSepcialHeaderView;

import unnamed.CardActionHelper;
import unnamed.DensityUtils;
import unnamed.ReceiverRegistrar;
import unnamed.ThemeManager;

public class ThemeSpecialArticlePicViewHolder extends ThemeSpecialBaseViewHolder {

    public YdRatioImageView coverImage;

    public TextView firstTitle;
    /**
     * One final instance per holder, so the same receiver object is registered in onAttach and
     * unregistered in onDetach.
     */
    public final BroadcastReceiver nightModeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ThemeSpecialArticlePicViewHolder.this.refreshNightMode();
        }
    };

    public TextView secondTitle;

    public ThemeSpecialFooterView specialFooterView;

    public RecyclerView verticalLayoutContent;

    public ThemeSpecialArticlePicViewHolder(ViewGroup viewGroup) {
        // The base constructor has already looked up the header and created horizontalAdapter,
        // which initItemViews attaches to the grid.
        super(viewGroup, 2131559050, CardActionHelper.getDefault());
        initItemViews();
    }

    private void initItemViews() {
        this.coverImage = (YdRatioImageView) findViewById(2131362163);
        this.firstTitle = (TextView) findViewById(2131365544);
        this.firstTitle.setOnClickListener(this);
        this.secondTitle = (TextView) findViewById(2131365545);
        this.secondTitle.setOnClickListener(this);
        this.verticalLayoutContent = (RecyclerView) findViewById(2131365074);
        this.specialFooterView = (ThemeSpecialFooterView) findViewById(2131363414);
        this.specialFooterView.setOnClickListener(this);
        // Two spans with orientation 1, StaggeredGridLayoutManager.VERTICAL, giving a two-column
        // grid.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, 1);
        this.verticalLayoutContent.addItemDecoration(new HorizontalSpaceItemDecoration(DensityUtils.getDimen(2131165950), 0, 0));
        this.verticalLayoutContent.setLayoutManager(staggeredGridLayoutManager);
        this.verticalLayoutContent.setAdapter(this.horizontalAdapter);
        // Only scroll-state changes matter; onScrolled just forwards to the default.
        this.verticalLayoutContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int i, int i2) {
                super.onScrolled(recyclerView, i, i2);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int i) {
                super.onScrollStateChanged(recyclerView, i);
                // Record exposure once scrolling has come to rest.
                if (i == 0) {
                    // Passes the grid's own layout manager, the one set above, to the base
                    // exposure store.
                    ThemeSpecialArticlePicViewHolder.this.storageCardExposeOnlineInfo(recyclerView.getLayoutManager());
                }
            }
        });
    }

    @Override
    public void _showItemData() {
        // An empty header background hides the cover; otherwise refreshNightMode sets visibility
        // before the URL loads.
        if (TextUtils.isEmpty(this.topicCard.mDisplayInfo.headerBgImage)) {
            this.coverImage.setVisibility(View.GONE);
        } else {
            refreshNightMode();
            this.coverImage.setImageUrl(this.topicCard.mDisplayInfo.headerBgImage, 0, false);
        }
        // Reads items 0 and 1 of contentList; which cards reach this point is decided by the
        // card's own checkSizeInValid in the base.
        this.firstTitle.setText(this.topicCard.contentList.get(0).title);
        this.secondTitle.setText(this.topicCard.contentList.get(1).title);
        // The adapter receives the same card, so the grid and the two titles draw from one
        // contentList.
        this.horizontalAdapter.bind(this.topicCard, 2, 2, (BaseCardViewActionHelper) this.actionHelper);
        ThemeSpecialFooterView themeSpecialFooterView = this.specialFooterView;
        if (themeSpecialFooterView != null) {
            themeSpecialFooterView.setTipText(this.topicCard.mDisplayInfo.footerTitle, true);
        }
        // Chained calls on the header: title, then feedback unless the card forbids it, then the
        // theme's marquee word and icon.
        ThemeSepcialHeaderView title = this.mVerticalLayoutHeader.setTitle(this.topicCard.mDisplayInfo.headerName, true);
        ThemeSpecialTopicCard card = this.topicCard;
        title.bindFeedback(!card.newsFeedBackFobidden, this.badFeedbackListener, card).setMarquee(this.topicCard.themeInfo.slideWord, this.topicCard.themeInfo.slideIcon);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        ReceiverRegistrar.register(getContext(), this.nightModeReceiver);
        // Exposure is read from the layout manager 500 ms after attach rather than at once;
        // postDelayed takes milliseconds.
        this.verticalLayoutContent.postDelayed(new Runnable() {
            @Override
            public final void run() {
                ThemeSpecialArticlePicViewHolder.this.storageCardExposeOnlineInfo(ThemeSpecialArticlePicViewHolder.this.verticalLayoutContent.getLayoutManager());
            }
        }, 500);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131365544:
                // Each title passes its own index in contentList as the position, 0 or 1.
                this.actionHelper.openItem(getContext(), this.topicCard.contentList.get(0), null, 0, 300);
                return;
            case 2131365545:
                this.actionHelper.openItem(getContext(), this.topicCard.contentList.get(1), null, 1, 300);
                return;
            default:
                super.onClick(view);
                return;
        }
    }

    @Override
    public void onDetach() {
        // Must pair with the register in onAttach.
        ReceiverRegistrar.unregister(getContext(), this.nightModeReceiver);
    }

    // The cover image is hidden in night mode.
    public final void refreshNightMode() {
        // Reads the current theme state each time, not the nightMode field captured in the base
        // constructor.
        boolean isNightMode = ThemeManager.getInstance().isNightMode();
        YdRatioImageView ydRatioImageView = this.coverImage;
        if (ydRatioImageView != null) {
            ydRatioImageView.setVisibility(isNightMode ? View.GONE : View.VISIBLE);
        }
    }
}
