/*
 * Creates a new vertical, non-reversed LinearLayoutManager on each get call. The context comes
 * from the provider at that moment, not when the factory is built.
 */
package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * The layout of a profile feed shown as a list: one item a row.
 */
public final class LinearLayoutManagerFactory implements Factory<RecyclerView.LayoutManager> {
  private final Provider<Context> contextProvider;

  public LinearLayoutManagerFactory(ProfileFeedCommonModule.LinearLayoutManagerDeclaration declaration,
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RecyclerView.LayoutManager get() {
    // A new manager is needed on every call because one layout manager can be attached to only one
    // RecyclerView.
    return new LinearLayoutManager(contextProvider.get());
  }

  public static LinearLayoutManagerFactory create(ProfileFeedCommonModule.LinearLayoutManagerDeclaration declaration,
      Provider<Context> contextProvider) {
    return new LinearLayoutManagerFactory(declaration, contextProvider);
  }
}
