package unnamed;

import android.widget.ListView;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * Watches the ad cards of a list: an ad that comes on screen is reported as shown once while it
 * stays in view; after it left, coming back counts again.
 */
public class TemplateCardRecycler {
    private final Set<AdCard> onScreen = Collections.newSetFromMap(new IdentityHashMap<AdCard, Boolean>());

    public TemplateCardRecycler(ListView listView) {
    }

    public void onCardAppear(AdCard card) {
        if (card != null && onScreen.add(card)) {
            AdClickTracker.track(card);
        }
    }

    public void onCardDisappear(AdCard card) {
        onScreen.remove(card);
    }

    public void clear() {
        onScreen.clear();
    }
}
