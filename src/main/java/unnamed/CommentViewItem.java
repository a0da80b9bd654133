/*
 * Wraps one list entry of type E with an int type, a position, a selection flag and an optional
 * owning CommentNode. Items built from a node get the fixed type 1024 and that node as owner. The
 * other constructors leave owner null, and leave position at -1 unless one is given. equals and
 * hashCode use all five fields, so changing selected or position on an item already in a hashed
 * collection changes its hash.
 */
package unnamed;

public class CommentViewItem<E> {
    public E data;

    public final int type;

    public boolean selected;

    public int position;

    public final CommentNode owner;


    public CommentViewItem(int type, E data) {
        // -1 is the position used when none is given.
        this(type, data, -1, false, null);
    }

    public CommentViewItem(int type, E data, int position) {
        this(type, data, position, false, null);
    }

    public CommentViewItem(CommentNode node, E data, int childPosition) {
        this(1024, data, childPosition, false, node);
    }

    private CommentViewItem(int type, E data, int position, boolean selected, CommentNode node) {
        this.type = type;
        this.data = data;
        this.selected = selected;
        this.owner = node;
        this.position = position;
    }


    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        return "CommentViewItem{" +
                "type=" + type +
                ", data=" + data +
                ", position=" + position +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CommentViewItem that = (CommentViewItem) o;

        if (type != that.type) return false;
        if (selected != that.selected) return false;
        if (data != null ? !data.equals(that.data) : that.data != null) return false;
        if (position != that.position) return false;
        // The owner is matched by reference, not by equals, so two items whose nodes are equal but
        // distinct objects are not equal.
        return !(owner != that.owner);

    }

    @Override
    public int hashCode() {
        int result = type;
        result = 31 * result + (data != null ? data.hashCode() : 0);
        result = 31 * result + (selected ? 1 : 0);
        result = 31 * result + (owner != null ? owner.hashCode() : 0);
        // The position is added plus one; for example, a position of -1 adds nothing in this last
        // step beyond 31 * result.
        result = 31 * result + position + 1;
        return result;
    }
}
