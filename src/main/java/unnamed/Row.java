package unnamed;

// Row types: 0 index card, 1 edit header, 2 empty hint, 3 list header, 4 stock, 5 divider, 6 thin divider.
public class Row<E> {
    public final int type;
    public E data;

    public Row(int type, E data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public boolean equals(Object r) {
        if (this == r) {
            return true;
        } else if (r != null && this.getClass() == r.getClass()) {
            Row row = (Row) r;
            if (this.type != row.type) {
                return false;
            } else {
                return this.data != null ? this.data.equals(row.data) : row.data == null;
            }
        } else {
            return false;
        }
    }

}
