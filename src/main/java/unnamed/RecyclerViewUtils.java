/*
 * Finds which child of a horizontally laid-out RecyclerView spans the RecyclerView's horizontal
 * center on screen.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public class RecyclerViewUtils {
    /**
     * Returns the adapter position of the first child that spans the center, the child count when
     * none does, and 0 when there are no children.
     */
    public static int findCenterChildPosition(RecyclerView hListView) {
        int count = hListView.getChildCount();

        if (count > 0) {
            int position = count;
            for (int i = 0; i < count; i++) {
                View child = hListView.getChildAt(i);
                if (isViewAtCenter(hListView, child)) {
                    position = hListView.getChildAdapterPosition(child);
                    break;
                }
            }
            return position;
        }
        return count;
    }

    /**
     * Check if the child is at center of HList view
     */
    public static boolean isViewAtCenter(RecyclerView hListView, View child) {
        int count = hListView.getChildCount();

        int[] hListViewLoc = new int[2];
        int[] childLoc = new int[2];

        hListView.getLocationOnScreen(hListViewLoc);

        int hListViewCenter = hListViewLoc[0] + hListView.getWidth() / 2;

        if (count > 0) {
            child.getLocationOnScreen(childLoc);

            // Edges are inclusive: with the list at x 0 and width 1080 the center is 540, and a
            // child starting at 400 with width 300 covers 400 to 700, so it matches.
            return childLoc[0] <= hListViewCenter
                    && childLoc[0] + child.getWidth() >= hListViewCenter;
        }

        return false;
    }
}
