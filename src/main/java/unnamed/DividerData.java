package unnamed;

/**
 * A section divider row of the comic comment list (a ComicSectionItem): its title, the drawable
 * beside it, and the title colour (-1 for the theme's).
 */
public class DividerData extends ComicSectionItem {
    public final int drawableRes;
    public final int textColor;

    public DividerData(String title, int drawableRes, int textColor) {
        super(title);
        this.drawableRes = drawableRes;
        this.textColor = textColor;
    }
}
