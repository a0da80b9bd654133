package unnamed;

import android.support.v4.app.Fragment;

/**
 * Called by a fragment to tell its host that it has attached.
 */
public interface FragmentCallback {
  public void onFragmentAttached(Fragment fragment);
}
