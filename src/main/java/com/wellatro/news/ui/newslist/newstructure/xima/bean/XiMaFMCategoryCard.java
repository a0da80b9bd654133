/*
 * Parses a category card from JSON. It reads the base Card fields, the category id and name, the
 * non-empty tags and up to XIMACATERORY_COVERS_COUNT non-empty cover strings. A card is returned
 * only when exactly that many covers were collected, so fromJson and createFrom return null for
 * entries with too few covers.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.bean;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class XiMaFMCategoryCard extends Card {

  @Nullable
  public static XiMaFMCategoryCard fromJson(JSONObject jsonObject) {
    if (jsonObject == null) {
      return null;
    } else {

      XiMaFMCategoryCard card = new XiMaFMCategoryCard();
      Card.fromJson(card, jsonObject);
      card.categoryId = jsonObject.optString("category_id");
      card.categoryName = jsonObject.optString("category_name");
      JSONArray jsonArray = jsonObject.optJSONArray("tags");
      if (jsonArray != null) {
        int length = jsonArray.length();
        for (int i = 0; i < length; i++) {
          String str = jsonArray.optString(i);
          if (!TextUtils.isEmpty(str)) {
            card.tags.add(str);
          }
        }
      }

      jsonArray = jsonObject.optJSONArray("album_covers");
      if (jsonArray != null) {
        int length = jsonArray.length();
        // Only the first three slots are read, so an empty slot among them is not filled from a
        // later one. For example, covers ["a", "", "c", "d"] collect two entries and the card is
        // rejected.
        length = Math.min(length, XIMACATERORY_COVERS_COUNT);
        for (int i = 0; i < length; i++) {
          String str = jsonArray.optString(i);
          if (!TextUtils.isEmpty(str)) {
            card.coverImages.add(str);
          }
        }
      }

      // Rejecting here also covers a missing "album_covers" array, which leaves zero covers.
      if (card.coverImages.size() != XIMACATERORY_COVERS_COUNT) {
        return null;
      }
      return card;
    }
  }

  private static final long serialVersionUID = 2440264973601520776L;
  public static final int XIMACATERORY_COVERS_COUNT = 3;
  public List<String> tags = new ArrayList<>();
  public String categoryId;
  public String categoryName;
  public List<String> coverImages = new ArrayList<>();

  @Override
  public Card createFrom(@NonNull JSONObject json) {
    return fromJson(json);
  }
}
