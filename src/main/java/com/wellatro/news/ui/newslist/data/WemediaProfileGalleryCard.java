/*
 * Parses profile picture strips for two content types into one card type, choosing the item parser
 * by "ctype". "wemedia_profile_gallery" yields GalleryItem entries that need an image, a title and
 * a docid. "wemedia_profile_pictures" yields plain Picture entries that need only an image. Either
 * way the card is built only when at least one entry survives, and Card.fromJson runs after the
 * list is set. The card also keeps a current position that callers step with incrementIndex,
 * wrapping around the list.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.yd_annotations.card.CardFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@CardFactory(category = "Core", contentType = {"wemedia_profile_gallery", "wemedia_profile_pictures"})
public class WemediaProfileGalleryCard extends ContentCard {
    // Position in galleries; setCurrentIndex stores any value without a bounds check.
    private int mCurrentIndex;

    // Holds GalleryItem or Picture entries depending on ctype; it is set only in fromJson, and
    // getGallery returns it as is.
    private List<? extends Picture> galleries;

    @Nullable
    public static WemediaProfileGalleryCard fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        // Any other ctype, including a missing one, falls through to the final null.
        String ctype = json.optString("ctype");
        if (TextUtils.equals(ctype, "wemedia_profile_gallery")) {
            List<GalleryItem> galleries = new ArrayList<>();
            JSONArray jsonArray = json.optJSONArray("galleries");
            if (jsonArray != null) {
                // Entries that fail their parser are skipped rather than failing the card, so
                // three entries with one lacking a title give a two-item gallery.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject optJSONObject = jsonArray.optJSONObject(i);
                    GalleryItem item = GalleryItem.fromJson(optJSONObject);
                    if (item != null) {
                        galleries.add(item);
                    }
                }
            }
            if (!galleries.isEmpty()) {
                WemediaProfileGalleryCard card = new WemediaProfileGalleryCard();
                card.galleries = galleries;
                Card.fromJson(card, json);
                return card;
            }
        } else if (TextUtils.equals(ctype, "wemedia_profile_pictures")) {
            List<Picture> pictures = new ArrayList<>();
            JSONArray jsonArray = json.optJSONArray("galleries");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject optJSONObject = jsonArray.optJSONObject(i);
                    Picture item = Picture.fromJson(optJSONObject);
                    if (item != null) {
                        pictures.add(item);
                    }
                }
            }
            if (!pictures.isEmpty()) {
                WemediaProfileGalleryCard card = new WemediaProfileGalleryCard();
                card.galleries = pictures;
                Card.fromJson(card, json);
                return card;
            }
        }
        return null;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJson(jsonObject);
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    public List<? extends Picture> getGallery() {
        return galleries;
    }

    // With a non-empty list the index wraps: for three items, 2 steps to 0. With a null or empty
    // list it grows by one on each call.
    public void incrementIndex() {
        if (galleries == null || galleries.isEmpty()) {
            ++mCurrentIndex;
        } else {
            mCurrentIndex = (mCurrentIndex + 1) % galleries.size();
        }
    }

    public void setCurrentIndex(int currentIndex) {
        this.mCurrentIndex = currentIndex;
    }


    // A single picture that only needs pic_url; showTitle returns false, so it can be shown
    // without a title.
    public static class Picture implements Serializable {
        public String docid;
        public String title;
        public String pic_url;

        public boolean showTitle() {
            return false;
        }

        @Nullable
        public static Picture fromJson(JSONObject json) {
            if (json == null) {
                return null;
            }
            String pic_url = json.optString("pic_url");
            if (TextUtils.isEmpty(pic_url)) {
                return null;
            }
            Picture picture = new Picture();
            picture.pic_url = pic_url;
            picture.title = json.optString("title");
            picture.docid = json.optString("docid");
            return picture;
        }

        /**
         * Equal when pic_url, title and docid all match, comparing them with TextUtils.equals,
         * which accepts nulls.
         */
        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof Picture)) {
                return false;
            }
            Picture other = (Picture) obj;
            return TextUtils.equals(pic_url, other.pic_url) &&
                    TextUtils.equals(title, other.title) &&
                    TextUtils.equals(docid, other.docid);
        }

        public String getTitle() {
            return title;
        }

        public String getPicUrl() {
            return pic_url;
        }

        public String getDocId() {
            return docid;
        }
    }

    // Gallery entry that also needs a title and a docid, stores wemedia_type (0 when absent), and
    // always reports that its title should be shown.
    public static class GalleryItem extends Picture {
        private int wemedia_type;

        @Nullable
        public static GalleryItem fromJson(JSONObject json) {
            if (json == null) {
                return null;
            }
            String pic_url = json.optString("pic_url");
            if (TextUtils.isEmpty(pic_url)) {
                return null;
            }
            String title = json.optString("title");
            if (TextUtils.isEmpty(title)) {
                return null;
            }
            String docid = json.optString("docid");
            if (TextUtils.isEmpty(docid)) {
                return null;
            }
            GalleryItem item = new GalleryItem();
            item.pic_url = pic_url;
            item.title = title;
            item.docid = docid;
            item.wemedia_type = json.optInt("wemedia_type");
            return item;
        }

        /**
         * Requires the other object to be a GalleryItem as well, so a GalleryItem never equals a
         * plain Picture from this side; it also compares wemedia_type.
         */
        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof GalleryItem)) {
                return false;
            }
            return super.equals(obj) && wemedia_type == ((GalleryItem) obj).wemedia_type;
        }

        @Override
        public String getTitle() {
            return super.getTitle();
        }

        @Override
        public String getPicUrl() {
            return super.getPicUrl();
        }

        public int getWemediaType() {
            return wemedia_type;
        }

        @Override
        public boolean showTitle() {
            return true;
        }

        @Override
        public String getDocId() {
            return super.getDocId();
        }
    }
}
