package unnamed;

/** Told which circle the user chose in a circle list (CircleListAdapter). */
public interface CircleSelectionListener {
    void onCircleSelected(Circle circle);
}
