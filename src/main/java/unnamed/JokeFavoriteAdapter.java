package unnamed;

import android.content.Context;
import android.database.Cursor;

/**
 * Favorite jokes (content type 10): one row per joke, showing its text.
 */
public class JokeFavoriteAdapter extends LocalNewsAdapter {

    public JokeFavoriteAdapter(Context context, Cursor cursor) {
        super(context, cursor, 10);
    }

    @Override
    protected CharSequence getText(NewsItem item) {
        return item.title;
    }
}
