/*
 * Base for cursor-backed search result lists. It holds the current keyword split into words, a set
 * of selected item ids for edit mode, and a listener for item clicks and shares. Subclasses supply
 * item lookup, reloading and how a checkbox shows selection. search() stores the keyword and then
 * calls reload(). findHighlights turns the keyword words into sorted, non-overlapping [start, end)
 * ranges of their first occurrence in a text, for subclasses to highlight.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.CursorAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public abstract class SearchCursorAdapter extends CursorAdapter {
    public static interface ItemActionListener {
        public void onItemClick(NewsItem item, int position);

        public void onShare(NewsItem item);
    }

    public SearchCursorAdapter(Context context, Cursor c) {
        super(context, c, false);
        // Keywords start as an empty list, so findHighlights returns nothing before any search
        // instead of failing on null.
        keywords = Collections.emptyList();
    }

    protected ItemActionListener listener;

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    public abstract NewsItem getContentItem(final int position);

    protected String keyword;
    protected List<String> keywords;

    public void setKeyword(final String keyword) {
        this.keyword = keyword;
        this.keywords = splitKeywords(keyword);
    }

    public boolean editMode;
    /**
     * The map serves as a set of item ids; values are always null and only the keys matter.
     */
    protected HashMap<String, Object> selectedItems = new HashMap<String, Object>();

    public void setEditMode(boolean editMode) {
        // Rows are redrawn only when the mode actually flips; setting the same value again does
        // nothing.
        if (this.editMode != editMode) {
            this.editMode = editMode;
            notifyDataSetChanged();
        }
    }

    /**
     * Search
     */
    public void search(final String keyword) {
        // The keyword is stored before reload() so the reload and later highlighting see the new
        // words.
        setKeyword(keyword);
        reload();
    }

    public abstract void reload();

    public void toggleSelection(String itemId, View checkbox) {
        // Each call flips one id's membership and lets the subclass update the given checkbox to
        // match.
        if (selectedItems.containsKey(itemId)) {
            selectedItems.remove(itemId);
            setItemSelected(checkbox, false);
        } else {
            selectedItems.put(itemId, null);
            setItemSelected(checkbox, true);
        }
    }

    protected abstract void setItemSelected(View checkbox, boolean selected);

    /**
     * Get the number of selected items
     */
    public int getSelectedCount() {
        return selectedItems.size();
    }

    public void clearSelection() {
        selectedItems.clear();
    }

    /**
     * The list follows HashMap iteration order, not the order in which items were selected.
     */
    public List<String> getSelectedList() {
        List<String> selected = new ArrayList<String>();
        for (String key : selectedItems.keySet()) {
            selected.add(key);
        }

        return selected;
    }

    /**
     * Split keywords
     */
    protected List<String> splitKeywords(final String keyword) {
        // A null or empty keyword gives no words and therefore no highlights.
        if (keyword == null || keyword.equals("")) {
            return Collections.emptyList();
        }

        // Splitting on single spaces yields empty parts for repeated spaces, which are dropped; "
        // a  b" becomes ["a", "b"].
        String[] parts = TextUtils.split(keyword, " ");
        ArrayList<String> newParts = new ArrayList<String>();
        for (String part : parts) {
            part = part.trim();
            if (!part.equals("")) {
                newParts.add(part);
            }
        }

        return newParts;
    }

    /**
     * Find highlight range in the text
     */
    protected List<Pair<Integer, Integer>> findHighlights(final String text) {
        List<Pair<Integer, Integer>> result = new ArrayList<Pair<Integer, Integer>>();
        for (String kw : keywords) {
            // Only the first occurrence of each word is found, and the match is case-sensitive.
            int pstart = text.indexOf(kw);
            if (pstart == -1) {
                continue;
            }

            int pend = pstart + kw.length();
            Pair<Integer, Integer> interval = new Pair<Integer, Integer>(pstart, pend);

            // insertPos lands after every range starting at or before the new one, which keeps the
            // list sorted by start.
            int insertPos = 0;
            for (Pair<Integer, Integer> existing : result) {
                if (existing.first <= interval.first) {
                    insertPos++;
                } else {
                    break;
                }
            }

            result.add(insertPos, interval);

            // Merging repeats until the new range no longer overlaps a neighbour. Strict
            // comparisons keep ranges that only touch separate: in "abcdef" the words "bcd", "cde"
            // and "f" give [1,4), then [1,5), and then [5,6) as its own range.
            boolean merged = true;
            while (merged) {
                merged = false;
                if (insertPos > 0) {
                    Pair<Integer, Integer> before = result.get(insertPos - 1);
                    Pair<Integer, Integer> current = result.get(insertPos);

                    // After merging into the previous range, the index moves back to the merged
                    // range and the loop checks it again.
                    if (current.first < before.second) {
                        result.set(insertPos - 1,
                                new Pair<Integer, Integer>(before.first,
                                        (before.second > current.second ? before.second : current.second)));
                        result.remove(insertPos);

                        insertPos--;
                        merged = true;
                        continue;
                    }
                }

                if (insertPos < result.size() - 1) {
                    Pair<Integer, Integer> after = result.get(insertPos + 1);
                    Pair<Integer, Integer> current = result.get(insertPos);

                    // A merge with the following range can make the result reach yet another
                    // range, so the loop runs once more.
                    if (current.second > after.first) {
                        result.set(insertPos,
                                new Pair<Integer, Integer>(current.first,
                                        (current.second > after.second ? current.second : after.second)));
                        result.remove(insertPos + 1);

                        merged = true;
                    }
                }
            }
        }

        return result;
    }
}
