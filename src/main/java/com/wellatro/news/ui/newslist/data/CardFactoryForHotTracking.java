/*
 * Builds hot tracking cards from a feed item, choosing the concrete class by dtype and discarding
 * cards whose parsed content would be empty. There is no static entry point. createFrom makes a
 * fresh card, lets it parse itself, and then inspects what it parsed.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.yd_annotations.card.CardFactory;

import org.json.JSONObject;

/**
 * 热点追踪相关卡片
 */
@CardFactory(category = "Core", contentType = "hot_tracking")
public class CardFactoryForHotTracking implements ICardFactory {
    @Nullable
    @Override
    public Card createFrom(@NonNull JSONObject json) {
        int dtype = json.optInt("dtype");
        switch (dtype) {
            case 190:
                HotTrackingTimelineCard timelineCard = new HotTrackingTimelineCard();
                timelineCard.createFrom(json);
                // The return value of createFrom is ignored; only whether the parsed timelines are
                // empty decides the result.
                return timelineCard.getTimelines().isEmpty() ? null : timelineCard;
            case 191:
                HotTrackingStandpointCard standpointCard = new HotTrackingStandpointCard();
                standpointCard.createFrom(json);
                return standpointCard.getStandpoints().isEmpty() ? null : standpointCard;
            case 192:
            case 193:
            case 194:
            case 195:
                HotTrackingBigPicCard bigPicCard = new HotTrackingBigPicCard();
                bigPicCard.createFrom(json);

                // displayType is read from the parsed card, not from the dtype switched on above.
                // A value of 195 is returned with no checks. Other big-picture cards need
                // standpoints and a doc info with a non-empty image and at least one image URL.
                if (bigPicCard.displayType == 195) {
                    return bigPicCard;
                } else if (bigPicCard.getStandpoints().isEmpty()) {
                    return null;
                } else if (bigPicCard.getDocInfo() == null
                        || TextUtils.isEmpty(((Card) bigPicCard.getDocInfo()).image)
                        || ((ContentCard) bigPicCard.getDocInfo()).imageUrls == null
                        || ((ContentCard) bigPicCard.getDocInfo()).imageUrls.isEmpty()) {
                    return null;
                }
                return bigPicCard;
            // Any other dtype, including a missing one read as 0, yields null.
            default:
                return null;
        }
    }
}
