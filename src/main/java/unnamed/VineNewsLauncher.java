package unnamed;

import android.content.Context;

import com.wellatro.news.data.card.Card;

/** Opens the vine page on a news card: the card is played first and shown before the list loads. */
public class VineNewsLauncher extends VideoPageLauncher {

    public VineNewsLauncher(Context context, int vineType) {
        super(context, vineType);
    }

    public VineNewsLauncher setCard(Card card) {
        targetCard(card).card(card);
        return this;
    }
}
