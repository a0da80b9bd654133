package unnamed;

/**
 * A block of questions (QaCard items).
 */
public class QaListCard extends ItemListBlock<NewsItem> {
    private static final long serialVersionUID = 1L;
}
