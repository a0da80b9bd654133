package unnamed;

/**
 * A picture-gallery document in a list: its cover size, its pictures, its source, and whether it
 * is a recommendation. DocListItem is one shown entry of such a list (for the view log).
 */
public class DocList extends ArticleItem {
    public int imageWidth = -1;
    public int imageHeight = -1;
    public String[] pictures;
    public String sourceImageUrl;
    public boolean recommended;

    public static class DocListItem {
        public String docId;
        public String impId;

        public DocListItem(String docId, String impId) {
            this.docId = docId;
            this.impId = impId;
        }
    }
}
