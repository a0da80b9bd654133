package unnamed;

/**
 * A section header of the comic comment list.
 */
public class ComicSectionItem {
    public final String title;

    public ComicSectionItem(String title) {
        this.title = title;
    }
}
