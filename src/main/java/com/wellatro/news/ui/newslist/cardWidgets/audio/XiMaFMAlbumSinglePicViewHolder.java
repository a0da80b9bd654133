/*
 * View holder that XiMaFMAlbumViewHolderFactory picks for display type 240; it inherits everything
 * from AudioBaseViewHolder and supplies a fixed id and a new XimaAlbumActiomHelper.
 */
package com.wellatro.news.ui.newslist.cardWidgets.audio;

import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.data.XiMaFMAlbumCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.fm.XimaAlbumActiomHelper;

public class XiMaFMAlbumSinglePicViewHolder extends AudioBaseViewHolder<XiMaFMAlbumCard, XimaAlbumActiomHelper> {

    public XiMaFMAlbumSinglePicViewHolder(ViewGroup parent) {
        super(parent, 2131559098, new XimaAlbumActiomHelper());
    }
}
