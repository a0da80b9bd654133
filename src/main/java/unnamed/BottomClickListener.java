package unnamed;

/**
 * A tap on the chapter list window's bottom bar; state is the bar's state (download, ordered...).
 */
public interface BottomClickListener {
    void onBottomClick(int state);
}
