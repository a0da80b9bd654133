package unnamed;

/**
 * One row of a list that mixes row kinds: the kind (a view type) and the row's data, if any.
 */
public class AdapterItem implements Cloneable {
    public final int type;
    public final Object data;
    /** What changed since the row was last bound: the edit mode, the shown value, the sort. */
    public boolean editChanged;
    public boolean valueTypeChanged;
    public boolean sortTypeChanged;

    public AdapterItem(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    /** A copy of the row: the same type and data, and the same change flags. */
    @Override
    public AdapterItem clone() {
        try {
            return (AdapterItem) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
