/*
 * Chooses a holder class for each FullContentNaviCard based on its display style, card type,
 * display type and item count. getViewHolderClassList lists the eight holders besides
 * DummyViewHolder that the factory can return. Display styles are matched ignoring case. A null or
 * unrecognised style falls through to DummyViewHolder, because equalsIgnoreCase(null) returns
 * false.
 */
package com.wellatro.news.ui.newslist.cardWidgets.navi;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.FullContentNaviCard;
import com.wellatro.terra.DummyViewHolder;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

/**
 * Factory for FullContentNaviCard item
 *
 * @see FullContentNaviCard
 * @see FullContentNaviCardViewHolder
 * @see FullContentNaviHitMovieCardViewHolder
 * @see FullContentNaviEditorSpecialCardViewHolder
 * @see FullContentNaviRecommendedChannelWithImageCardViewHolder
 * @see FullContentNaviRecommendImageChannelCardMiniViewHolder
 */
@Verified
@ViewHolderFactory(category = "CoreCard")
public class FullContentNaviCardViewHolderFactory extends AbstractCardViewHolderFactory<FullContentNaviCard> {

    @Override
    public Class<?> getItemClass() {
        return FullContentNaviCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class<?>[]{
                FullContentNaviRecommendedChannelWithImageCardViewHolder.class,
                FullContentNaviCardViewHolder.class,
                FullContentNaviHitMovieCardViewHolder.class,
                FullContentNaviEditorSpecialCardViewHolder.class,
                FullContentNaviRecommendImageChannelCardMiniViewHolder.class,
                FullContentNaviRecommend3ItemCardViewHolder.class,
                FullContentNaviRecommend4or5ItemCardViewHolder.class,
                FullContentNaviRecommendMoreImageChannelCardViewHolder.class,
        };
    }

    @Override
    public Class<?> getViewHolderClass(FullContentNaviCard item) {
        // For the button style, an olympic_navigation card gets the image variant and any other
        // card gets the text-tab row.
        if ("button".equalsIgnoreCase(item.mDisplayStyle)) {
            if (item.cTypeIs("olympic_navigation")) {
                return FullContentNaviRecommendedChannelWithImageCardViewHolder.class;
            }
            return FullContentNaviCardViewHolder.class;
        }
        // For the icon style, the checks run in order: movie type first, then displayType 155,
        // then the item count. A movie card with displayType 155 therefore still gets the movie
        // holder.
        if ("icon".equalsIgnoreCase(item.mDisplayStyle)) {
            if (item.cTypeIs("movie_navigation")) {
                return FullContentNaviHitMovieCardViewHolder.class;
            }
            if (item.displayType == 155) {
                return FullContentNaviRecommendImageChannelCardMiniViewHolder.class;
            }
            return getDefaultFullContentNaviViewHolder(item);
        }
        // The editor layout reads exactly three items, so a card with fewer gets DummyViewHolder.
        if ("editor".equalsIgnoreCase(item.mDisplayStyle)) {
            if (item.contentList == null || item.contentList.size() < 3) {
                return DummyViewHolder.class;
            }
            return FullContentNaviEditorSpecialCardViewHolder.class;
        }
        return DummyViewHolder.class;
    }

    /**
     * A null list or one with 0 to 2 items gives DummyViewHolder. Exactly 3 items give the 3-item
     * holder, 4 or 5 give the 4or5 holder, and 6 or more fall to the default. For example, 7 items
     * return the more-image holder.
     */
    private Class<?> getDefaultFullContentNaviViewHolder(FullContentNaviCard item) {
        if (item == null || item.contentList == null || item.contentList.size() <= 2) {
            return DummyViewHolder.class;
        }
        int cardCount = item.contentList.size();
        switch (cardCount) {
            case 3:
                return FullContentNaviRecommend3ItemCardViewHolder.class;
            case 4:
            case 5:
                return FullContentNaviRecommend4or5ItemCardViewHolder.class;
            default:
                return FullContentNaviRecommendMoreImageChannelCardViewHolder.class;
        }
    }
}
