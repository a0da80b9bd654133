package shelf;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.bookshelf.ui.ActivityBookShelf;

/**
 * Whether the bookshelf is the screen in front.
 */
public class ShelfState {
    public static boolean isInBookShelf() {
        return APP.getCurrActivity() instanceof ActivityBookShelf;
    }
}
