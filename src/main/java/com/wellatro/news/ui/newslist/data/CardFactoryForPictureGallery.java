/*
 * Routes a picture_gallery item to a parser. display_scope is checked first, wemedia and then
 * theme_channel, both case-sensitive. Only when neither matches are dtypes 350 and 357 sent to
 * ProfilePictureGalleryCard, and any other item goes to PictureGalleryCard. Example: dtype 350
 * with display_scope wemedia yields a WeMediaPictureGalleryCard.
 */
package com.wellatro.news.ui.newslist.data;

import androidx.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.profile.data.ProfilePictureGalleryCard;
import com.wellatro.news.ui.themechannel.data.ThemeChannelPictureGalleryCard;
import com.wellatro.news.ui.yidianhao.feed.data.WeMediaPictureGalleryCard;
import com.wellatro.yd_annotations.card.CardFactory;

import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "picture_gallery")
public class CardFactoryForPictureGallery implements ICardFactory {

    public static Card fromJson(@NonNull JSONObject jsonObject) {
        String displayScope = jsonObject.optString("display_scope", "");

        // A missing dtype reads as -1, which matches neither profile dtype.
        int dType = jsonObject.optInt("dtype",-1);
        if ("wemedia".equals(displayScope)) {
            return WeMediaPictureGalleryCard.fromJSON(jsonObject);
        }else if("theme_channel".equals(displayScope)){
            return ThemeChannelPictureGalleryCard.fromJSON(jsonObject);
        }else if(350 == dType
                || 357 == dType){
            return ProfilePictureGalleryCard.fromJson(jsonObject);
        }else {
            return PictureGalleryCard.fromJSON(jsonObject);
        }
    }

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJson(json);
    }

}
