package unnamed;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

/**
 * Implementation of {@link RecyclerView.ItemDecoration} that adds left spacing to each item in a
 * {@link RecyclerView}, with its own spacing left of the first item and right of the last item.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int normalSpacing;
    private final int firstSpacing;

    private final int lastSpacing;

    public SpacingItemDecoration(final int spacing) {
        this(spacing, spacing, spacing);
    }

    public SpacingItemDecoration(final int spacing, final int topSpacing) {
        this(spacing, topSpacing, spacing);
    }

    public SpacingItemDecoration(final int normalSpacing, final int firstSpacing, final int lastSpacing) {
        this.normalSpacing = normalSpacing;
        this.firstSpacing = firstSpacing;
        this.lastSpacing = lastSpacing;
    }

    /**
     * The last adapter position gets right spacing and every other item gets none. Position 0
     * swaps the left spacing for firstSpacing, so a single item receives both the first and the
     * last spacing.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = 0;
        if (parent.getAdapter().getItemCount()-1 == parent.getChildLayoutPosition(view)) {
            outRect.right = lastSpacing;
        }
        outRect.left = normalSpacing;
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.left = firstSpacing;
        }
    }
}
