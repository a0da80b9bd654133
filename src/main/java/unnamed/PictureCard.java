package unnamed;

import java.util.ArrayList;

/**
 * One picture shown on its own in a list (beauty pictures, display type 6 news): the image, a
 * larger version when there is one, and its size.
 */
public class PictureCard extends NewsItem {
    private static final long serialVersionUID = 1L;

    public String extraImageUrl;
    public int width;
    public int height;
    public int imageWidth;
    public int imageHeight;
    /** The pictures the gallery pages through. */
    public ArrayList<String> images;

    /** Takes the document's fields; overwrite replaces fields this card already has. */
    public void bind(NewsItem item, boolean overwrite) {
        mergeFrom(item, overwrite);
        if (overwrite || docId == null) {
            docId = item.docId;
        }
        if (imageUrl == null) {
            imageUrl = item.image;
        }
    }
}
