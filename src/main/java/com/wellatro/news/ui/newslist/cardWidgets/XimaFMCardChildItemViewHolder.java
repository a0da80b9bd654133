/*
 * Binds one album entry inside a feed card's child list: a rounded cover image and a title. A
 * click on the whole row passes the context and the last bound album to the shared helper, which
 * handles the action.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.view.View;

import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.newslist.data.XiMaFMAlbumCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.fm.XimaFmCardHelper;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.SimpleViewHolder;

public class XimaFMCardChildItemViewHolder extends SimpleViewHolder implements View.OnClickListener {

    /**
     * Shared helper from the parent; it may be null, in which case clicks do nothing.
     */
    private final XimaFmCardHelper mActionHelper;
    private YdRoundedImageView ivImage;
    private YdTextView tvTitle;
    private XiMaFMAlbumCard xiMaFMAlbumCard;
    private int mPosition;

    public XimaFMCardChildItemViewHolder(View itemView, XimaFmCardHelper helper) {
        super(itemView);
        mActionHelper = helper;
        init();
    }

    private void init() {
        ivImage = (YdRoundedImageView) findView(2131363962);
        tvTitle = (YdTextView) findView(2131365970);
        // The whole row is the click target, not just the image or the title.
        itemView.setOnClickListener(this);
    }

    public void onBind(XiMaFMAlbumCard card, int position) {
        xiMaFMAlbumCard = card;
        mPosition = position;
        // The cover is requested at a fixed 272 by 272 with size option 5 and direct URL off,
        // whatever the album's own size.
        ivImage.withImageUrl_2(card.image)
                .withImageSize(5)
                .withCustomizedImageSize_2(272, 272)
                .withDirectUrl(false)
                .build();
        tvTitle.setText(card.title);
    }

    @Override
    public void onClick(View view) {
        if (mActionHelper != null) {
            // Uses the album stored by the latest onBind; a click before any bind passes null.
            mActionHelper.onclick(itemView.getContext(), xiMaFMAlbumCard);
        }
    }
}
