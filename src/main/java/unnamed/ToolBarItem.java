package unnamed;

/**
 * One entry of the news page's top bar (a tab such as the insight subscribe button), attached to
 * the card it acts on.
 */
public class ToolBarItem {
    public com.wellatro.news.data.card.Card card;
}
