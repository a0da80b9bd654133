/*
 * Builds the decoration as an anonymous object, a new one on each get call, and keeps nothing from
 * the declaration it receives.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.Factory;

/**
 * The gaps of a profile feed list: 1dp between rows.
 */
public final class LinearItemDecorationFactory implements Factory<RecyclerView.ItemDecoration> {

  public LinearItemDecorationFactory(ProfileFeedCommonModule.LinearLayoutManagerDeclaration declaration) {
  }

  @Override
  public RecyclerView.ItemDecoration get() {
    return new RecyclerView.ItemDecoration() {
      @Override
      public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
          @NonNull RecyclerView.State state) {
        // Adapter position 0 gets no top gap. Any other row gets 1dp, truncated to whole pixels:
        // density 2.75 gives 2 px and density 0.75 gives 0 px.
        outRect.top = parent.getChildAdapterPosition(view) == 0 ? 0 : (int) view.getResources().getDisplayMetrics().density;
      }
    };
  }

  public static LinearItemDecorationFactory create(ProfileFeedCommonModule.LinearLayoutManagerDeclaration declaration) {
    return new LinearItemDecorationFactory(declaration);
  }
}
