/*
 * Binds a feed ad whose images scroll in a horizontal RecyclerView, filled by an adapter built
 * from the card. At bind time it copies the card's URL, type and deeplink into fields. On click it
 * writes them back onto the card before passing the click to the feedback holder, so that handling
 * sees the values captured at bind.
 */
package com.wellatro.ad.ui.feed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.ad.R;

import unnamed.ImageContainerAdapter;
import unnamed.FontSizeManager;
import unnamed.DensityUtils;
import unnamed.SpacingItemDecoration;

public class AdCardViewHolder80 extends AdCardWithFeedbackViewHolder {
    public RecyclerView imageContainer;
    public final RecyclerView.LayoutManager layoutManager;
    public ImageContainerAdapter adapter;
    public String clickUrl;
    public String deeplinkUrl;
    public int adType;

    /**
     * Sets a horizontal, non-reversed linear layout manager and a single spacing decoration of 3dp
     * converted to pixels, with zero last and top offsets.
     */
    public AdCardViewHolder80(ViewGroup parent, int resId) {
        super(parent, resId);
        imageContainer = findViewById(R.id.image_container);
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        imageContainer.setLayoutManager(layoutManager);
        addSpacingDecoration(DensityUtils.dpToPx(3), 0, 0);
    }

    public AdCardViewHolder80(ViewGroup parent) {
        this(parent, R.layout.ad_news_list_80);
    }

    @Override
    public int getStyleType() {
        return 1;
    }

    /**
     * Each call adds another decoration to the RecyclerView, so a second call stacks spacing
     * instead of replacing it.
     */
    public void addSpacingDecoration(int space, int lastOffset, int topOffset) {
        imageContainer.addItemDecoration(new SpacingItemDecoration(space, lastOffset, topOffset));
    }

    @Override
    public void onClick(View v) {
        card.setType(adType);
        card.setClickUrl(clickUrl);
        card.setDeeplinkUrl(deeplinkUrl);
        super.onClick(v);
    }

    @Override
    public void bindExtraContent() {
        clickUrl = card.url;
        adType = card.getType();
        deeplinkUrl = card.getDeeplinkUrl();
        titleView.setTextSize(FontSizeManager.getTextSize());
        // A new adapter is built on every bind and replaces the one from the previous card.
        adapter = new ImageContainerAdapter(card);
        imageContainer.setAdapter(adapter);
    }
}
