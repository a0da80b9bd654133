/*
 * Binds a special-topic card as a single-cover item. The cover comes from the first child card's
 * image and the title from the display info's header title. The subtitle is always hidden, and the
 * name line shows only when a header name exists. Any click on the click area opens the whole
 * topic through the static CardActionHelper.openTopic. After binding, exposure is stored for the
 * topic card itself, wrapped in a one-item list, not for its children.
 */
package com.wellatro.news.ui.newthememode.cardview;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bun.miitmdid.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.data.ThemeSpecialTopicCard;

import java.util.ArrayList;
import java.util.List;

import unnamed.CardActionHelper;

public class ThemeKuaishouTopicViewHolder extends ThemeSpecialBaseViewHolder {

    public YdRatioImageView coverImage;

    public TextView titleView;

    public TextView subtitleView;

    public TextView nameView;

    public View clickArea;

    /**
     * The views are looked up right after the base constructor returns, and the click area is
     * wired here once, not on each bind.
     */
    public ThemeKuaishouTopicViewHolder(ViewGroup viewGroup) {
        super(viewGroup, 2131559056, CardActionHelper.getDefault());
        initItemViews();
    }

    /**
     * Sets up the same holder as the one-argument constructor: the base receives the same layout
     * id and the default CardActionHelper.
     */
    public ThemeKuaishouTopicViewHolder(ViewGroup viewGroup, int i, CardActionHelper cardActionHelper) {
        super(viewGroup, 2131559056, CardActionHelper.getDefault());
        initItemViews();
    }

    private void initItemViews() {
        this.coverImage = (YdRatioImageView) findViewById(R.id.image);
        this.titleView = (TextView) findViewById(2131365731);
        this.subtitleView = (TextView) findViewById(2131365730);
        this.nameView = (TextView) findViewById(2131365727);
        // Starts hidden; bindHeaderName shows it again on each bind that has a header name.
        this.nameView.setVisibility(View.GONE);
        this.clickArea = findViewById(2131365213);
        // The holder is its own listener, so every click on this area goes to onClick and opens
        // the topic.
        this.clickArea.setOnClickListener(this);
    }

    @Override
    public void _showItemData() {
        // Each binder handles a null card or missing display info itself, so this order can change
        // without breaking.
        bindImage(this.topicCard);
        bindHeaderTitle(this.topicCard);
        hideSubtitle(this.topicCard);
        bindHeaderName(this.topicCard);
        // The list holds only the topic card, so exposure counts the card as one unit rather than
        // each child.
        List<Card> arrayList = new ArrayList<>();
        arrayList.add(this.topicCard);
        storageCardExposeOnlineInfo(arrayList);
    }

    @Override
    public void onClick(View view) {
        openTopic();
    }

    public final void openTopic() {
        // Uses topicCard as set by the base onBindViewHolder; a click before the first valid bind
        // passes null.
        CardActionHelper.openTopic(getContext(), this.topicCard);
    }

    public final void bindImage(ThemeSpecialTopicCard themeSpecialTopicCard) {
        // Only the first child supplies the cover. An empty child list leaves the cover as it is.
        if (!(themeSpecialTopicCard == null || themeSpecialTopicCard.getChildren() == null || themeSpecialTopicCard.getChildren().isEmpty() || themeSpecialTopicCard.getChildren().get(0) == null)) {
            Card card = themeSpecialTopicCard.getChildren().get(0);
            // A first child whose image is empty also leaves the previous cover in place.
            if (!TextUtils.isEmpty(card.image)) {
                this.coverImage.setImageUrl(card.image, 7, false);
            }
        }
    }

    public final void hideSubtitle(ThemeSpecialTopicCard themeSpecialTopicCard) {
        // Hidden for every card, whatever it holds.
        this.subtitleView.setVisibility(View.GONE);
    }

    public final void bindHeaderName(ThemeSpecialTopicCard themeSpecialTopicCard) {
        // Visibility is set in both branches, so a recycled holder never keeps the previous card's
        // name. A null card, missing display info or empty header name all hide the view.
        if (themeSpecialTopicCard == null || themeSpecialTopicCard.mDisplayInfo == null || TextUtils.isEmpty(themeSpecialTopicCard.mDisplayInfo.headerName)) {
            this.nameView.setVisibility(View.GONE);
            return;
        }
        this.nameView.setVisibility(View.VISIBLE);
        this.nameView.setText(themeSpecialTopicCard.mDisplayInfo.headerName);
    }

    public final void bindHeaderTitle(ThemeSpecialTopicCard themeSpecialTopicCard) {
        // Same rule as the name: a null card, missing display info or empty header title hides the
        // view, and visibility is reset on every bind.
        if (themeSpecialTopicCard == null || themeSpecialTopicCard.mDisplayInfo == null || TextUtils.isEmpty(themeSpecialTopicCard.mDisplayInfo.headerTitle)) {
            this.titleView.setVisibility(View.GONE);
            return;
        }
        this.titleView.setVisibility(View.VISIBLE);
        this.titleView.setText(themeSpecialTopicCard.mDisplayInfo.headerTitle);
    }
}
