package unnamed;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newsmain.newscollection.presentation.FloatNewsCollectionFragment2;

import java.util.List;

/**
 * Shows the panel of a collection embedded in the video list (FloatNewsCollectionFragment2) over a
 * page: added into the container view on the first show, then shown and hidden again.
 */
public class FloatEmbeddedCollectionController {
    private final AppCompatActivity activity;
    private final int containerId;
    private final FloatNewsCollectionFragment2 fragment = new FloatNewsCollectionFragment2();

    public FloatEmbeddedCollectionController(AppCompatActivity activity, int containerId, int source) {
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
            activity.getSupportFragmentManager().beginTransaction().add(containerId, fragment).commitNowAllowingStateLoss();
        }
    }

    public void hide() {
        if (fragment.isAdded()) {
            fragment.hide();
        }
    }

    /** Fills the panel with the current card's collection, taken from the page's list. */
    public void showCollection(Card card, CardListResponse response, List<Object> dataList, boolean fromCard) {
        if (fragment.isAdded()) {
            fragment.init(activity, card, false);
            fragment.setCardList(card, response, FloatNewsCollectionController.cardsOf(dataList), fromCard);
        }
    }
}
