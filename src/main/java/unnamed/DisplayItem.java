package unnamed;

/**
 * One row of the article page's list (comment, header, audio, related news, ad, placeholder...):
 * its view type, its data, its position among rows of its kind, and whether it is selected.
 */
public class DisplayItem<T> {
    public final int type;
    public T data;
    public int position = -1;
    public String extra;
    public boolean selected;

    /** The ad type of an ad row (type 1024); null for other rows. */
    public AdType cardType;

    /** An ad row (type 1024) of that ad type. */
    public DisplayItem(AdType cardType, T data, int position) {
        this(1024, data, position);
        this.cardType = cardType;
    }

    public DisplayItem(int type, T data) {
        this.type = type;
        this.data = data;
    }

    public DisplayItem(int type, T data, int position) {
        this(type, data);
        this.position = position;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
