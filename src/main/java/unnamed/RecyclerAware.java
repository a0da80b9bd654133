package unnamed;

/**
 * A view inside a recycled list row that wants to hear when its row is attached to the list,
 * detached from it, or recycled.
 */
public interface RecyclerAware {
    void onAttachToRecyclerView();

    void onDetachFromRecyclerView();

    void onRecycle();
}
