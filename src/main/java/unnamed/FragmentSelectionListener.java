package unnamed;

import androidx.fragment.app.Fragment;

/**
 * An activity that wants to know which of its fragments the user is on now.
 */
public interface FragmentSelectionListener {
    void setSelectedFragment(Fragment fragment);
}
