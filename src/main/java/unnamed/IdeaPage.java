package unnamed;

/**
 * The part of the book a page of ideas is about: a chapter (one-based) and the range of it
 * shown on the screen, as parts of the chapter.
 */
public class IdeaPage {
    public int chapter;
    public float startPercent;
    public float endPercent;

    public IdeaPage(int chapter, float startPercent, float endPercent) {
        this.chapter = chapter;
        this.startPercent = startPercent;
        this.endPercent = endPercent;
    }
}
