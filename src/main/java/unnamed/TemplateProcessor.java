package unnamed;

import android.content.Context;

import com.wellatro.news.data.card.Card;

/**
 * Handles an action that a card template sends (its name and its JSON parameters); true when it
 * was handled.
 */
public interface TemplateProcessor {
    boolean process(Context context, Card card, String action, String actionParams);
}
