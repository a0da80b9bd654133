/*
 * View holder that FmPayCardViewHolderFactory picks for FMPayAudioCard display type 29; it
 * inherits all behaviour from AudioBaseViewHolder and supplies a fixed id and a new
 * FmPayCardViewActionHelper.
 */
package com.wellatro.news.ui.newslist.cardWidgets.audio;

import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.data.FMPayAudioCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.FmPayCardViewActionHelper;

public class FmFreeAudioViewHolder extends AudioBaseViewHolder<FMPayAudioCard, FmPayCardViewActionHelper> {
    public FmFreeAudioViewHolder(ViewGroup parent) {
        super(parent, 2131558703, FmPayCardViewActionHelper.createFrom());
    }
}
