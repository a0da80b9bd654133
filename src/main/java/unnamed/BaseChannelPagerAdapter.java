/*
 * Page fragments are kept in a list indexed by position, next to a parallel list of the saved
 * states of removed pages. The pager calls instantiateItem and destroyItem between startUpdate and
 * finishUpdate. Both queue their adds and removes on one lazily opened transaction, which
 * finishUpdate commits in one go. setPrimaryItem moves menu visibility and the user-visible hint
 * to the page in front, and saveState and restoreState carry both lists across recreation in a
 * Bundle.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Implementation of {@link PagerAdapter} that uses a {@link Fragment} to manage each page. This
 * class also handles saving and restoring of fragment's state.
 * <p>
 * When pages are removed, their entire fragment is destroyed, only keeping the saved state of
 * that fragment.
 * </p>
 * <p>
 * Subclasses implement {@link #createFragment(int)} to supply the fragment of each page.
 * </p>
 */
public abstract class BaseChannelPagerAdapter extends PagerAdapter {

    private final FragmentManager fragmentManager;
    /**
     * Non-null only between the first add or remove of an update and finishUpdate.
     */
    private FragmentTransaction transaction = null;
    protected ArrayList<Fragment.SavedState> savedStates = new ArrayList<Fragment.SavedState>();
    /**
     * Indexed by position and padded with nulls, so any position can be set; a null entry means
     * the page has no live fragment.
     */
    protected ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private Fragment currentPrimaryFragment = null;

    public BaseChannelPagerAdapter(FragmentManager fm) {
        this.fragmentManager = fm;
    }

    /**
     * Return the Fragment associated with a specified position.
     * 创建对应位置的Fragment
     */
    public abstract Fragment createFragment(int position);

    @Override
    public void startUpdate(ViewGroup container) {
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment f = null;

        // A live fragment at this position is returned as is, without opening a transaction.
        if (fragments.size() > position) {
            f = fragments.get(position);
            if (f != null) {
                return f;
            }
        }

        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }

        f = createFragment(position);
        // State saved by destroyItem for this position is applied before the fragment is added, so
        // the page comes back as it was left.
        if (savedStates.size() > position) {
            Fragment.SavedState savedState = savedStates.get(position);
            if (savedState != null) {
                f.setInitialSavedState(savedState);
            }
        }
        // Pads with nulls so that set() at position 5 works even when only positions 0 to 2 are
        // filled.
        while (fragments.size() <= position) {
            fragments.add(null);
        }
        // New pages start hidden; setPrimaryItem turns menu visibility and the hint on for the
        // page in front.
        f.setMenuVisibility(false);
        f.setUserVisibleHint(false);
        fragments.set(position, f);
        transaction.add(container.getId(), f);

        return f;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // A fragment that is not added to the manager is left alone, and its slots stay unchanged.
        if (fragment.isAdded()) {
            if (transaction == null) {
                transaction = fragmentManager.beginTransaction();
            }
            while (savedStates.size() <= position) {
                savedStates.add(null);
            }
            while (fragments.size() <= position) {
                fragments.add(null);
            }
            // State is captured before the remove is queued. The slot is then nulled so that
            // instantiateItem builds a fresh fragment from that state next time.
            savedStates.set(position, fragmentManager.saveFragmentInstanceState(fragment));
            fragments.set(position, null);
            transaction.remove(fragment);
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // Passing the same fragment again does nothing; a null object only hides the previous
        // primary.
        if (fragment != currentPrimaryFragment) {
            if (currentPrimaryFragment != null) {
                currentPrimaryFragment.setMenuVisibility(false);
                currentPrimaryFragment.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            currentPrimaryFragment = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            // Runs the queued adds and removes at once, and the state-loss variant allows this
            // even after the host has saved its state.
            transaction.commitNowAllowingStateLoss();
            transaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    @Override
    public Parcelable saveState() {
        Bundle bundle = null;
        if (savedStates.size() > 0) {
            bundle = new Bundle();
            Fragment.SavedState[] savedStateItems = new Fragment.SavedState[savedStates.size()];
            savedStates.toArray(savedStateItems);
            bundle.putParcelableArray("states", savedStateItems);
        }
        for (int i = 0; i < fragments.size(); i++) {
            Fragment f = fragments.get(i);
            if (f != null) {
                if (bundle == null) {
                    bundle = new Bundle();
                }
                // Each live fragment is stored under "f" plus its index, such as "f2". The result
                // is null only when savedStates is empty and no fragment is live.
                String key = "f" + i;
                fragmentManager.putFragment(bundle, key, f);
            }
        }

        return bundle;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        if (state != null) {
            Bundle bundle = (Bundle) state;
            bundle.setClassLoader(loader);
            Parcelable[] fss = bundle.getParcelableArray("states");
            // Both lists are rebuilt from the bundle, so entries held before the restore are
            // dropped.
            savedStates.clear();
            fragments.clear();
            if (fss != null) {
                for (int i = 0; i < fss.length; i++) {
                    savedStates.add((Fragment.SavedState) fss[i]);
                }
            }
            Iterator<String> keys = bundle.keySet().iterator();
            while (keys.hasNext()) {
                String key = keys.next();
                // The "states" key does not start with "f", so only page entries reach parseInt;
                // "f3" gives index 3.
                if (key.startsWith("f")) {
                    int index = Integer.parseInt(key.substring(1));
                    Fragment f = fragmentManager.getFragment(bundle, key);
                    if (f != null) {
                        while (fragments.size() <= index) {
                            fragments.add(null);
                        }
                        // Only menu visibility is reset here; the primary page gets it back
                        // through setPrimaryItem.
                        f.setMenuVisibility(false);
                        fragments.set(index, f);
                    } else {
                        Log.w("YdFStatePagerAdapter", "Bad fragment at key " + key);
                    }
                }
            }
        }
    }
}
