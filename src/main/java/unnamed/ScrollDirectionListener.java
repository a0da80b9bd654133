package unnamed;

import android.view.View;
import android.widget.AbsListView;

import java.util.Hashtable;
import java.util.Map;

/**
 * Reports scroll direction from the change in an estimated absolute offset: the first child's top
 * plus the cached heights of the rows above it.
 */
public abstract class ScrollDirectionListener implements AbsListView.OnScrollListener {

	/**
	 * keep track of newly scrolled previous
	 */
	private int lastOffset;

	/**
	 * delta newly scrolled
	 */
	protected int scrollDelta;
	
	/*
	 * Hashtable to hold Key: Views Position; Value: Height of View
	 */
	private Map<Integer, Integer> heightCache = new Hashtable<Integer, Integer>();

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		View firstChild = view.getChildAt(0);
		if (firstChild == null)
			return;

		int topY = lastOffset;
		lastOffset = -firstChild.getTop();

		// Heights are cached the first time a row is seen at the top; unseen rows above add
		// nothing, so the offset can jump.
		heightCache.put(view.getFirstVisiblePosition(), firstChild.getHeight());
		
		// Calculate value of scrolled item, by adding all items heights above to topY
		for(int i = 0; i < view.getFirstVisiblePosition(); i++) {
			if (heightCache.get(i) != null) {
				lastOffset += heightCache.get(i);
			}
		}

		// Positive means content moved up (finger upward); zero calls neither method.
		scrollDelta = lastOffset - topY;

		if (scrollDelta > 0) {
			onScrollUp();
		} else if (scrollDelta < 0) {
			onScrollDown();
		}

	}

	public abstract void onScrollUp();

	public abstract void onScrollDown();

	
}
