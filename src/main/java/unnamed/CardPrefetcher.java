package unnamed;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.data.card.Card;

import java.util.List;

/**
 * Loads the images of freshly fetched cards into the image cache ahead of display.
 */
public final class CardPrefetcher {
    private CardPrefetcher() {
    }

    public static void prefetch(List<Card> cards) {
        if (cards == null) {
            return;
        }
        for (Card card : cards) {
            if (card != null && !TextUtils.isEmpty(card.image)) {
                Glide.with(HipuApplication.getInstance().getApplicationContext()).load(card.image).preload();
            }
        }
    }
}
