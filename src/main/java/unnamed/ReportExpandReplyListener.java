package unnamed;

import com.wellatro.news.data.card.Card;

/**
 * Told when the replies of a comment of this card were expanded, to log it.
 */
public interface ReportExpandReplyListener {
    void onExpandReply(Card card);
}
