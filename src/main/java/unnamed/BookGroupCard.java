/*
 * Builds a book group card of type 48 from JSON: the common Article fields, the has_added flag,
 * the document id, and the nested group's image, name, book count and id. parse returns null
 * unless image, name, book count and document id are all non-empty, so a missing group also yields
 * null.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

public class BookGroupCard extends Article {
    public String imageUrl = null;
    public String groupName = null;
    public String bookCount = null;
    public String docId = null;
    public String groupId = null;
    public boolean hasAdded = false;

    public BookGroupCard() {
        super();
        cardType = 48;
    }

    public static BookGroupCard parse(JSONObject json) {
        if (json == null) return null;

        BookGroupCard bookgroup = new BookGroupCard();
        Article.parseCommon(bookgroup, json);

        bookgroup.hasAdded = json.optBoolean("has_added");

        bookgroup.docId = json.optString("docid", "");
        JSONObject group = json.optJSONObject("group");
        if(group != null) {
            bookgroup.imageUrl = group.optString("image");
            bookgroup.groupName = group.optString("name");
            bookgroup.bookCount = group.optString("bookcount");
            // groupId is read but isValid does not check it, so a returned card may carry an empty
            // one.
            bookgroup.groupId = group.optString("id");
        }

        return !isValid(bookgroup) ? null : bookgroup;
    }

    private static boolean isValid(BookGroupCard bookgroup) {
        return bookgroup != null && !TextUtils.isEmpty(bookgroup.imageUrl) && !TextUtils.isEmpty(bookgroup.groupName) && !TextUtils.isEmpty(bookgroup.bookCount) && !TextUtils.isEmpty(bookgroup.docId);
    }
}
