package unnamed;

/**
 * A block of column items (live video columns among them).
 */
public class ColumnCard extends ItemListBlock<ColumnItem> {
    private static final long serialVersionUID = 1L;
}
