/*
 * Child row for an album list: it shows a 272 by 272 cover, the title and a play count, and on
 * click passes its card to the shared XimaHotBoutiqueAudiosHelper. onBind stores the card and
 * position.
 */
package com.wellatro.news.ui.newslist.cardWidgets.audio;

import android.view.View;

import com.bun.miitmdid.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.XiMaFMAlbumCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.fm.XimaHotBoutiqueAudiosHelper;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.BaseViewHolder;
import unnamed.CountFormatter;

public class XiMaFMHotBoutiqueAudiosChildViewHolder extends BaseViewHolder implements View.OnClickListener {

    private YdNetworkImageView imgCover;
    private YdTextView playCount;
    private YdTextView programName;

    private XiMaFMAlbumCard mCard;
    private final XimaHotBoutiqueAudiosHelper mActionHelper;
    private int mPosition;

    public XiMaFMHotBoutiqueAudiosChildViewHolder(View itemView, XimaHotBoutiqueAudiosHelper actionHelper) {
        super(itemView);
        mActionHelper = actionHelper;
        init();
    }

    private void init() {
        imgCover = (YdNetworkImageView) itemView.findViewById(R.id.image);
        programName = (YdTextView) itemView.findViewById(2131364499);
        playCount = (YdTextView) itemView.findViewById(2131364811);
        itemView.setOnClickListener(this);
    }

    @SuppressWarnings("unchecked")
    public void onBind(XiMaFMAlbumCard card, int position) {
        // A null card leaves the previous binding in place, so a later click still acts on the
        // previous card.
        if(card == null) {
            return;
        }
        mCard = card;
        mPosition = position;
        imgCover.withImageUrl_2(mCard.image).withImageSize(5).withCustomizedImageSize_2(272, 272).withDirectUrl(false).build();

        // A play count of zero or below hides the count view, and any positive count shows it
        // formatted. The visibility is reset both ways because the row may be recycled.
        if(mCard.playNumber <= 0) {
            playCount.setVisibility(View.GONE);
        }
        else {
            playCount.setVisibility(View.VISIBLE);
            playCount.setText(CountFormatter.formatPlayCount(mCard.playNumber));
        }
        programName.setText(mCard.title);
    }

    @Override
    public void onClick(View v) {
        if (mActionHelper != null && mCard != null) {
            // The clicked view's context is passed to the helper, together with the card from the
            // latest bind.
            mActionHelper.onclick(v.getContext(), mCard);
        }
    }
}
