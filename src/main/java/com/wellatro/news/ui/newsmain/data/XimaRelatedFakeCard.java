package com.wellatro.news.ui.newsmain.data;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.XiMaFMAlbumCard;

import java.util.ArrayList;
import java.util.List;

/**
 * A list row of the related list under an audio page that groups the first album cards into one
 * card.
 */
public class XimaRelatedFakeCard extends Card {
    public final List<XiMaFMAlbumCard> contentList = new ArrayList<>();
}
