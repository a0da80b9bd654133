/*
 * Parses a JSON "books" array into a list of BookInformation entries. Entries with any empty field
 * are dropped, and the whole card is rejected unless at least LEN entries remain. Card.fromJson
 * fills the shared card fields before the books are read, and createFrom hands off to fromJson for
 * the factory.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.yd_annotations.card.CardFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "hot_book_list")
public class HotBookListCard extends Card {

    private static final long serialVersionUID = 3L;
    /**
     * Stays null when "books" is absent, and fromJson then returns null.
     */
    public BookInformation[] book_items;

    /**
     * Sets the minimum number of valid books. It is a static field that is not final, so changing
     * it affects every later parse.
     */
    public static int LEN = 3;

    @Nullable
    public static HotBookListCard fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        HotBookListCard card = new HotBookListCard();
        Card.fromJson(card, json);
        JSONArray array = json.optJSONArray("books");
        if(array != null){
            int len = array.length();
            List<BookInformation> elements  = new ArrayList<BookInformation>();
            for(int i = 0 ; i < len ;i++){
                // Entries that are not JSON objects give null and are skipped.
                JSONObject object = array.optJSONObject(i);
                if(object != null){
                    String bookName = object.optString("bookname");
                    String coverImageUrl = object.optString("cover");
                    String readerNumber = object.optString("clickcount");
                    String uuid = object.optString("uuid");
                    // make sure all fields exist;
                    if(!TextUtils.isEmpty(bookName) && !TextUtils.isEmpty(coverImageUrl) &&
                            !TextUtils.isEmpty(readerNumber) && !TextUtils.isEmpty(uuid)){
                        BookInformation element = new BookInformation(bookName, coverImageUrl, readerNumber, uuid);
                        elements.add(element);
                    }
                }
            }
            // The array is sized exactly to the number of valid entries.
            card.book_items = elements.toArray(new BookInformation[elements.size()]);
        }
        if(card.book_items != null && card.book_items.length >= LEN)
            return card;
        else
            return null;
    }

    /**
     * Holds one book's display values. readerNumber keeps the clickcount text as given.
     */
    public static class BookInformation implements Serializable {
        private static final long serialVersionUID = 3L;
        public String bookName;
        public String coverImageUrl;
        public String readerNumber;
        public String uuid;

        public BookInformation(String bookName, String coverImageUrl, String readerNumber, String uuid) {
            this.bookName = bookName;
            this.coverImageUrl = coverImageUrl;
            this.readerNumber = readerNumber;
            this.uuid = uuid;
        }
    }

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return HotBookListCard.fromJson(json);
    }

}
