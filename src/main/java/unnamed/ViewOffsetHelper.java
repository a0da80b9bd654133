/*
 * Keeps a view shifted by set offsets from the position its last layout gave it. recordLayout must
 * run after each layout pass, and the setters then move the view relative to that recorded spot.
 */
package unnamed;

import android.support.v4.view.ViewCompat;
import android.view.View;

public class ViewOffsetHelper {
    private int layoutLeft;
    private int layoutTop;
    private int leftAndRightOffset;
    private int topAndBottomOffset;
    private final View view;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    public void recordLayout() {
        this.layoutTop = this.view.getTop();
        this.layoutLeft = this.view.getLeft();
        applyOffsets();
    }

    private void applyOffsets() {
        // Moves by the gap between the wanted shift and the current one: layoutTop 100, top 110
        // and offset 25 give a move of 15, ending at 125.
        ViewCompat.offsetTopAndBottom(this.view, this.topAndBottomOffset - (this.view.getTop() - this.layoutTop));
        ViewCompat.offsetLeftAndRight(this.view, this.leftAndRightOffset - (this.view.getLeft() - this.layoutLeft));
    }

    public boolean setTopAndBottomOffset(int offset) {
        if (this.topAndBottomOffset == offset) {
            // false tells the caller that nothing moved.
            return false;
        }
        this.topAndBottomOffset = offset;
        applyOffsets();
        return true;
    }

    public boolean setLeftAndRightOffset(int offset) {
        if (this.leftAndRightOffset == offset) {
            return false;
        }
        this.leftAndRightOffset = offset;
        applyOffsets();
        return true;
    }

    public int getTopAndBottomOffset() {
        return this.topAndBottomOffset;
    }

    public int getLayoutTop() {
        return this.layoutTop;
    }
}
