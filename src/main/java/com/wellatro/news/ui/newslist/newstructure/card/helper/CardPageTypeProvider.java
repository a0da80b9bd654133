/*
 * Maps a card's runtime class to a Card.PageType, checked in a fixed order, with News as the
 * fallback.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.AudioCard;
import com.wellatro.news.ui.newslist.data.JokeCard;
import com.wellatro.news.ui.newslist.data.PictureCard;
import com.wellatro.news.ui.newslist.data.PictureGalleryCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;

public class CardPageTypeProvider {
    public static Card.PageType getPageType(Card card){
        Card.PageType pageType;

        // The first matching instanceof wins, so if one listed class extends another, the subclass
        // must come first. A null card matches nothing and gives News.
        if (card instanceof AudioCard) pageType = Card.PageType.Audio;
        else if (card instanceof VideoLiveCard) pageType = Card.PageType.Video;
        else if (card instanceof JokeCard) pageType = Card.PageType.Joke;
        else if (card instanceof PictureGalleryCard) pageType = Card.PageType.PictureGallery;
        else if (card instanceof PictureCard) pageType = Card.PageType.Beauty;
        else pageType = Card.PageType.News;
        return pageType;
    }
}
