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
}
