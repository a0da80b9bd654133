package unnamed;

/**
 * A paid voice answer (fenda) card: the answering author, their title and the answer's length in
 * seconds.
 */
public class FendaItem extends ArticleItem {
    public String author;
    public String authorTitle;
    public int duration;
}
