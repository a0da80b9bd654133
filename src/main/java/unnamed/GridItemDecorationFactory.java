/*
 * Supplies, through the injection Factory interface, the spacing for the profile feed's video
 * grid, reading the column count from GridLayoutManagerFactory so the gaps line up with the
 * columns that layout makes.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.Factory;

/**
 * The gaps of the video grid of a profile feed: 1dp between the videos of a row and between rows.
 */
public final class GridItemDecorationFactory implements Factory<RecyclerView.ItemDecoration> {

  public GridItemDecorationFactory(ProfileFeedCommonModule.GridLayoutManagerDeclaration declaration) {
  }

  @Override
  public RecyclerView.ItemDecoration get() {
    return new RecyclerView.ItemDecoration() {
      @Override
      public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
          @NonNull RecyclerView.State state) {
        // Density cut to whole pixels: 1 on a 1.0 screen, 2 on a 2.75 screen.
        int gap = (int) view.getResources().getDisplayMetrics().density;
        int position = parent.getChildAdapterPosition(view);
        // With SPAN_COUNT 3, position 4 gives 4 % 3 = 1, so it gets a left gap, and 4 >= 3 gives a
        // top gap; position 3 starts a row, so its left stays 0.
        outRect.left = position % GridLayoutManagerFactory.SPAN_COUNT == 0 ? 0 : gap;
        outRect.top = position < GridLayoutManagerFactory.SPAN_COUNT ? 0 : gap;
      }
    };
  }

  public static GridItemDecorationFactory create(ProfileFeedCommonModule.GridLayoutManagerDeclaration declaration) {
    return new GridItemDecorationFactory(declaration);
  }
}
