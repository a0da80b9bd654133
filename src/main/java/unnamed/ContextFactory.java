package unnamed;

import android.content.Context;

import dagger.internal.Factory;

/**
 * Injection factory for a profile feed's context, taken from its fragment params.
 */
public final class ContextFactory implements Factory<Context> {
  private final FeedFragmentParams params;

  public ContextFactory(FeedFragmentParams params) {
    this.params = params;
  }

  @Override
  public Context get() {
    return params.getContext();
  }

  public static ContextFactory create(FeedFragmentParams params) {
    return new ContextFactory(params);
  }
}
