/*
 * Builds a banner item with display type 32 from JSON. The shared item fields come from
 * NewsItem.parseItemFields, the nested banner object supplies the image and book details, and the
 * columns array becomes BookColumn entries. When isHistory is true, at most the first four columns
 * are read.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BookBanner extends ArticleItem implements Serializable {
	public String name;
	public String cover;
	public String fromId;
	public String articleTitle;
	public String bookCount;
	/**
	 * Never null: the constructor creates it, fromJson only appends non-null BookColumn results,
	 * and a missing columns array leaves it empty.
	 */
	public ArrayList<NewsChannel> columns;
	
	public BookBanner() {
        super();
        name = null;
        cover = null;
        fromId = null;
        articleTitle = null;
        bookCount = null;
        columns = new ArrayList<NewsChannel>();
        displayType = 32;
    }
	
	public static BookBanner fromJson(final JSONObject jsonObject,final boolean isHistory) {
		if (jsonObject == null) return null;

        final BookBanner banner = new BookBanner();
        NewsItem.parseItemFields(banner, jsonObject);

        final JSONObject banerJson = jsonObject.optJSONObject("banner");
        if (banerJson != null) {
        	// Written after parseItemFields, so this value replaces any imageUrl set there;
        	// optString gives an empty string when a key is absent.
        	banner.imageUrl = banerJson.optString("image");
        	banner.name = banerJson.optString("name");
        	banner.cover = banerJson.optString("cover");
        	banner.fromId = banerJson.optString("from_id");
        	banner.articleTitle = banerJson.optString("article_title");
        	banner.bookCount = banerJson.optString("bookcount");
        }
        
        final JSONArray columnsJson = jsonObject.optJSONArray("columns");
        if (columnsJson != null) {
            int count = columnsJson.length();
            // Example: a history banner with 7 columns reads indexes 0 to 3, while a non-history
            // one reads all 7.
            if (isHistory) {
                if (count > 4)
                    count = 4;
            }
            for (int i = 0; i < count; i++) {
                final JSONObject json = columnsJson.optJSONObject(i);
                BookColumn column = BookColumn.fromJson(json);
                if (column != null)
                	banner.columns.add(column);
            }
        }
        
        return banner;
	}
}
