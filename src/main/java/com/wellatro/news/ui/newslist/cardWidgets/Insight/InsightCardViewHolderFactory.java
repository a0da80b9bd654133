/*
 * Picks the view holder for an insight card from its displayType, and for type 1015 from the first
 * card nested inside it. The registered class list holds every class that this choice can return.
 */
package com.wellatro.news.ui.newslist.cardWidgets.Insight;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.Insight.InsightCard;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@ViewHolderFactory(category = "CoreCard")
@Verified
public class InsightCardViewHolderFactory extends AbstractCardViewHolderFactory<InsightCard> {

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class<?>[]{
                Insight1012ViewHolder.class,
                Insight1013ViewHolder.class,
                Insight1014ViewHolder.class,
                Insight1015SingleViewHolder.class,
                Insight1015MultiViewHolder.class,
                Insight1015VideoViewHolder.class,
                Insight1015NoImageViewHolder.class,
        };
    }

    @Override
    public Class<?> getItemClass() {
        return InsightCard.class;
    }

    @Override
    public Class<?> getViewHolderClass(InsightCard item) {
        int displayType = item.displayType;
        if (displayType == 1012) {
            return Insight1012ViewHolder.class;
        } else if (displayType == 1013) {
            return Insight1013ViewHolder.class;
        } else if (displayType == 1014) {
            return Insight1014ViewHolder.class;
        } else if (displayType == 1015) {
            // Assumes a 1015 card carries at least one nested card; only the first one decides the
            // layout.
            Card nestedCard = item.getAllCard().get(0);
            // The VideoLiveCard check comes first, so a video card gets the video holder whatever
            // its own displayType is.
            if (nestedCard instanceof VideoLiveCard) {
                return Insight1015VideoViewHolder.class;
            } else {
                int nestedDisplayType = nestedCard.displayType;
                if (nestedDisplayType == 1) {
                    return Insight1015SingleViewHolder.class;
                } else if (nestedDisplayType == 3) {
                    return Insight1015MultiViewHolder.class;
                } else if (nestedDisplayType == 0) {
                    return Insight1015NoImageViewHolder.class;
                }
            }
        }
        // Fallback for any other outer type and for a 1015 card whose nested type is not 0, 1 or
        // 3. For example, an outer type of 1020 or a nested type of 5 both end here with the
        // no-image holder.
        return Insight1015NoImageViewHolder.class;
    }
}
