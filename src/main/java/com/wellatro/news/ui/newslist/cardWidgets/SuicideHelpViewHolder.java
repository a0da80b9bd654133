/*
 * Shows a card with a background image and a tappable phone image, both loaded from URLs on the
 * bound SuicideHelpCard. Tapping the phone image opens a "tel:" scheme for the card's number and
 * then submits a "call" report event tagged with the card's impId.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.SuicideHelpCard;
import com.wellatro.news.util.SchemeUtil;
import com.wellatro.terra.BaseViewHolder;

import unnamed.ReportEvent;

public class SuicideHelpViewHolder extends BaseViewHolder<SuicideHelpCard> implements View.OnClickListener {
    private final YdNetworkImageView mLayoutBgImageView;
    /**
     * Set only in onBindViewHolder, so a tap must come after a bind or onPhone reads a null card.
     */
    private SuicideHelpCard mCard;
    private final YdNetworkImageView mPhoneLayout;

    public SuicideHelpViewHolder(ViewGroup parent) {
        super(parent, 2131559045);
        mLayoutBgImageView = (YdNetworkImageView) findViewById(2131362435);
        mPhoneLayout = (YdNetworkImageView) findViewById(2131364786);
        mPhoneLayout.setOnClickListener(this);
    }

    private void onPhone() {
        // For a number of 12345 the scheme string becomes "tel:12345"; no formatting or validation
        // happens here.
        String tel = "tel:" + mCard.mPhoneNumber;
        SchemeUtil.openScheme(itemView.getContext(), tel);
        // The report goes out right after the scheme request, whether or not the dialer actually
        // opened.
        new ReportEvent.Builder(801)
                .page(38)
                .card(1023)
                .action("call")
                .impId(mCard.impId)
                .submit();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the phone image has this holder as its listener, so this id check filters clicks
        // from any other view.
        if (id == 2131364786) {
            onPhone();
        }
    }

    @Override
    public void onBindViewHolder(SuicideHelpCard data) {
        mCard = data;
        mLayoutBgImageView.setImageUrl(mCard.mBgUrl, 0, false);
        mPhoneLayout.setImageUrl(mCard.mPhoneBgUrl, 0, false);
    }
}
