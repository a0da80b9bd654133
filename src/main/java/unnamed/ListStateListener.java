package unnamed;

/**
 * A state observer for a list.
 */
public interface ListStateListener {
	/**
	 * Called when the page holding the list becomes visible.
	 */
	void onPageShown();

	void onPageHidden();

	void onListUpdate();

	/**
	 * Called when an update leaves the list with no items.
	 */
	void onListEmpty();
}
