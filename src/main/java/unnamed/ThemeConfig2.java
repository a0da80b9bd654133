package unnamed;

import android.view.View;

import com.wellatro.news.R;

/**
 * Spacing of the feed cards: the side padding of a card (as a dimension resource), the margin in
 * dp, and the two card styles: the default one indents the card's content by the side padding,
 * the alternate one lets it run to the edges.
 */
public class ThemeConfig2 {
    private static final ThemeConfig2 instance = new ThemeConfig2();

    public static ThemeConfig2 getInstance() {
        return instance;
    }

    public int getCardPaddingRes() {
        return R.dimen.news_list_padding_left;
    }

    public int getContentPaddingRes() {
        return R.dimen.news_list_padding_left;
    }

    /** Side margin of a card, in dp. */
    public float getCardMargin() {
        return 15f;
    }

    public void applyDefaultStyle(View itemView) {
        int padding = itemView.getResources().getDimensionPixelSize(getCardPaddingRes());
        itemView.setPadding(padding, itemView.getPaddingTop(), padding, itemView.getPaddingBottom());
    }

    public void applyAlternateStyle(View itemView) {
        itemView.setPadding(0, itemView.getPaddingTop(), 0, itemView.getPaddingBottom());
    }

    /** Called after the feed's theme changed; the values above are read anew on every call. */
    public void refresh() {
    }
}
