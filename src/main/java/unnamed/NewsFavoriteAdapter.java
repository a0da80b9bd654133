package unnamed;

import android.content.Context;
import android.database.Cursor;

/**
 * Favorite news: one row per document, showing its title.
 */
public class NewsFavoriteAdapter extends LocalNewsAdapter {

    public NewsFavoriteAdapter(Context context, Cursor cursor) {
        super(context, cursor, 1);
    }

    @Override
    protected CharSequence getText(NewsItem item) {
        return item.title;
    }
}
