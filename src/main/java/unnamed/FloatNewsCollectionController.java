/*
 * Keeps one collection panel fragment for the controller's lifetime. The constructor gives it its
 * source argument, and show adds it on the first call and shows it again later. hide, back
 * handling and showCollection reach the fragment only once it is added, but updateCurrentCard does
 * not check this. cardsOf is shared with the embedded collection controller.
 */
package unnamed;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newsmain.newscollection.presentation.FloatNewsCollectionFragment;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the video collection panel (FloatNewsCollectionFragment) over a page: the panel is added
 * into the container view on the first show, then shown and hidden again.
 */
public class FloatNewsCollectionController {
    private final AppCompatActivity activity;
    private final int containerId;
    private final FloatNewsCollectionFragment fragment = new FloatNewsCollectionFragment();

    public FloatNewsCollectionController(AppCompatActivity activity, int containerId, int source) {
        this.activity = activity;
        this.containerId = containerId;
        Bundle args = new Bundle();
        args.putInt("source", source);
        fragment.setArguments(args);
    }

    public void setCloseBackground(int resId) {
        fragment.setBackgroundResourceId(resId);
    }

    public void show() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (fragment.isAdded()) {
            fragment.show(activity);
        } else {
            // commitNowAllowingStateLoss adds the panel at once, so isAdded is true on the next
            // call, and it does not throw if the activity state was already saved.
            activity.getSupportFragmentManager().beginTransaction().add(containerId, fragment).commitNowAllowingStateLoss();
        }
    }

    public void hide() {
        if (fragment.isAdded()) {
            fragment.hide();
        }
    }

    public boolean handleBackPressed() {
        // False when the panel was never added or does not consume the press, so the page then
        // handles back itself.
        return fragment.isAdded() && fragment.onBackPressed();
    }

    public void updateCurrentCard(Card card, boolean isFromPush) {
        // A card of any other type leaves the panel on its previous card.
        if (card instanceof VideoLiveCard) {
            fragment.init(activity, card, isFromPush);
        }
    }

    /** Fills the panel with the cards of the page's list (its non-card rows left out). */
    public void showCollection(Card card, CardListResponse response, List<Object> dataList, boolean fromCard) {
        if (fragment.isAdded()) {
            fragment.setCardList(card, response, cardsOf(dataList), fromCard);
        }
    }

    /**
     * Keeps list order and skips non-card rows; a null list gives an empty, never null, list.
     */
    static List<Card> cardsOf(List<Object> dataList) {
        List<Card> cards = new ArrayList<>();
        if (dataList != null) {
            for (Object item : dataList) {
                if (item instanceof Card) {
                    cards.add((Card) item);
                }
            }
        }
        return cards;
    }
}
