/*
 * Supplies the profile feed's grid layout manager, built on the Context the provider gives at each
 * get(); GridItemDecorationFactory reads SPAN_COUNT too, so changing it moves columns and gaps
 * together.
 */
package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * The layout of the video grid of a profile feed: {@link #SPAN_COUNT} videos a row.
 */
public final class GridLayoutManagerFactory implements Factory<RecyclerView.LayoutManager> {
  static final int SPAN_COUNT = 3;
  private final Provider<Context> contextProvider;

  /**
   * The declaration is taken but not kept; only the context provider is stored.
   */
  public GridLayoutManagerFactory(ProfileFeedCommonModule.GridLayoutManagerDeclaration declaration,
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RecyclerView.LayoutManager get() {
    // Each call builds a new layout manager, as one can belong to a single RecyclerView.
    return new GridLayoutManager(contextProvider.get(), SPAN_COUNT);
  }

  public static GridLayoutManagerFactory create(ProfileFeedCommonModule.GridLayoutManagerDeclaration declaration,
      Provider<Context> contextProvider) {
    return new GridLayoutManagerFactory(declaration, contextProvider);
  }
}
