package unnamed;

/**
 * One row of the article page's list (comment, header, audio, related news, ad, placeholder...):
 * its view type, its data, its position among rows of its kind, and whether it is selected.
 */
public class DisplayItem<T> {
    public final int type;
    public final T data;
    public int position = -1;
    public String extra;
    public boolean selected;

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
