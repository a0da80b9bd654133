/*
 * Hot-tracking standpoint card variant whose parseStandpoint override copies the four standpoint
 * fields without the base class's empty-opinion check, so every object entry in "standpoints"
 * becomes a Standpoint. Parsing and item counting are otherwise inherited from
 * HotTrackingStandpointCard.
 */
package com.wellatro.news.ui.newslist.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.yd_annotations.card.CreateByFactory;

import org.json.JSONObject;

@CreateByFactory(contentType = "hot_tracking", createBy = "CardFactoryForHotTracking")
public class HotTrackingBigPicCard extends HotTrackingStandpointCard {

    private static final long serialVersionUID = -8156808949077418316L;

    @Nullable
    @Override
    public Standpoint parseStandpoint(@NonNull JSONObject standPointObj) {
        return new Standpoint(
                standPointObj.optString("nickname"),
                standPointObj.optString("profile_url"),
                standPointObj.optString("opinion"),
                standPointObj.optString("role"));
    }
}
