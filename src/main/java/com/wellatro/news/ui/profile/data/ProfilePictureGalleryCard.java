/*
 * Picture gallery card that adds the author ProfileInfo. It rejects JSON whose parsed gallery has
 * no items, so callers must handle a null result.
 */
package com.wellatro.news.ui.profile.data;

import androidx.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.PictureGalleryCard;
import com.wellatro.yd_annotations.card.CreateByFactory;

import org.json.JSONObject;

import unnamed.FeedItem;
import unnamed.ProfileInfoParser;

@CreateByFactory(contentType = "picture_gallery", createBy = "CardFactoryForPictureGallery")
public class ProfilePictureGalleryCard extends PictureGalleryCard implements FeedItem {

    public ProfileInfo profileInfo;

    public static ProfilePictureGalleryCard fromJson(JSONObject js) {
        ProfilePictureGalleryCard card = new ProfilePictureGalleryCard();
        parseCardFields(js, card);

        // An absent or empty gallery_items array (length 0) returns null before the profile is
        // parsed.
        if (card.gallery_items == null || card.gallery_items.length < 1) {
            return null;
        }

        card.profileInfo = ProfileInfoParser.parse(card, js);
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJson(json);
    }

    @Override
    public ProfileInfo getProfileInfo() {
        return this.profileInfo;
    }
}
