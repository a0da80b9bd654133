/*
 * Paints a line with one Paint set up once from resources. The line is drawn in onDrawOver so it
 * sits on top of the rows, and no space is reserved, so it overlaps each row's bottom edge.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.R;

/** A thin line under each row of a list but the last. */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();

    public DividerItemDecoration(Resources resources) {
        paint.setColor(resources.getColor(R.color.circle_divider));
        // Half the density, never under 1: density 3 gives 1.5 px, and density 1.5 gives 0.75,
        // raised to 1 px.
        paint.setStrokeWidth(Math.max(1f, resources.getDisplayMetrics().density / 2));
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            canvas.drawLine(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                    child.getBottom(), paint);
        }
    }
}
