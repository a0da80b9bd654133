/*
 * Shares a joke block like any news item, but uses its labelled content as the source name.
 */
package unnamed;

public class JokeShareContent extends ShareInfo2 {

    public JokeShareContent(AmazingCommentBlock item) {
        super(item);
    }

    @Override
    protected String getSourceName() {
        return article!=null?"【段子】" + ((AmazingCommentBlock) article).content:null;
    }
}
