package unnamed;

import java.io.Serializable;

/**
 * An article of a news list; the base of the article-like cards (app, audio, book group, channel
 * recommendation). Its fields are those of ArticleItem.
 */
public class Article extends ArticleItem implements Serializable {
    public String cardId;
    public String viewSource;
    public String statsExtra;

    /** Stores the document in the local reading history; articles kept elsewhere do nothing. */
    public void saveToHistory() {
    }

    /** The document may be skipped when paging through a list; plain articles may not. */
    public boolean isSkippable() {
        return false;
    }
}
