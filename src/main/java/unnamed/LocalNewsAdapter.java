/*
 * Cursor adapter over the favorites table that binds each row as a single text line, which
 * subclasses supply through getText. Filtering and reload share the keyword field: a filter run
 * stores the typed constraint as the keyword before querying, so a later reload or refreshData
 * keeps the same filter. In edit mode, rows are marked activated when their doc id is in the
 * selection set, and leaving edit mode empties that set.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.FilterQueryProvider;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Cursor list of locally saved news (favorites) with keyword filtering and, in edit mode, a
 * selection of doc ids. contentType picks the table (10: jokes, else news).
 */
public abstract class LocalNewsAdapter extends CursorAdapter {

    public interface ItemActionListener {
        void onItemClick(NewsItem newsItem, int pos);

        void onShare(NewsItem newsItem);
    }

    protected final int contentType;
    protected ItemActionListener itemActionListener;
    protected String keyword;
    public boolean inEditMode;
    /**
     * Keeps insertion order, so getSelectedDocIds lists ids in the order they were picked; a
     * duplicate id is held once.
     */
    protected final LinkedHashSet<String> selectedDocIds = new LinkedHashSet<String>();

    protected LocalNewsAdapter(Context context, Cursor cursor, final int contentType) {
        // autoRequery is false, so the cursor changes only through reload, refreshData or a filter
        // run.
        super(context, cursor, false);
        this.contentType = contentType;
        setFilterQueryProvider(new FilterQueryProvider() {
            @Override
            public Cursor runQuery(CharSequence constraint) {
                setKeyword(constraint == null ? null : constraint.toString());
                return FavoriteDao.queryFavorites(keyword, contentType);
            }
        });
    }

    public void setItemActionListener(ItemActionListener listener) {
        this.itemActionListener = listener;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setEditMode(boolean editMode) {
        inEditMode = editMode;
        if (!editMode) {
            selectedDocIds.clear();
        }
        notifyDataSetChanged();
    }

    public NewsItem getNewsItem(int position) {
        // Positions outside 0 to count-1 give null.
        if (position < 0 || position >= getCount()) {
            return null;
        }
        return FavoriteDao.toItem((Cursor) getItem(position));
    }

    public void toggleSelection(String docId, View view) {
        // remove returns true when the id was already there, so a second toggle of the same id
        // unselects it: toggling "a" twice leaves the set empty and the view not activated.
        boolean selected = !selectedDocIds.remove(docId);
        if (selected) {
            selectedDocIds.add(docId);
        }
        if (view != null) {
            view.setActivated(selected);
        }
    }

    public int getSelectedCount() {
        return selectedDocIds.size();
    }

    public List<String> getSelectedDocIds() {
        return new ArrayList<String>(selectedDocIds);
    }

    public void clearSelection() {
        selectedDocIds.clear();
        notifyDataSetChanged();
    }

    /** Queries the table again with the current keyword. */
    public void reload() {
        changeCursor(FavoriteDao.queryFavorites(keyword, contentType));
    }

    public void refreshData(String keyword) {
        setKeyword(keyword);
        reload();
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        NewsItem item = FavoriteDao.toItem(cursor);
        ((TextView) view.findViewById(android.R.id.text1)).setText(item == null ? null : getText(item));
        // Outside edit mode every row is drawn unactivated, even if ids are still in the set.
        view.setActivated(inEditMode && item != null && selectedDocIds.contains(item.docId));
    }

    /** The text a row shows for an item. */
    protected abstract CharSequence getText(NewsItem item);
}
