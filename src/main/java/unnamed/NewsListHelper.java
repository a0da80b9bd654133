package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.card.Card;

import java.util.List;

/** List chores around a data reset. */
public class NewsListHelper {

    /** A list whose rows are replaced stops its fling first, so no row scrolls in stale. */
    public static void onListReset(View listView, List<Card> newList) {
        if (listView instanceof RecyclerView) {
            ((RecyclerView) listView).stopScroll();
        }
    }
}
