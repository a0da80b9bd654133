/*
 * Interface with one method that hands an AndroidX Fragment to its implementer.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public interface FragmentCallback {
  public void onFragmentAttached(Fragment fragment);
}
