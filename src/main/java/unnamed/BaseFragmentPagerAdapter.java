/*
 * Extends the state-saving fragment pager adapter to track which fragments are live.
 * instantiateItem records each page's fragment under its position, destroyItem drops it, and
 * setPrimaryItem remembers the fragment of the page in front. Subclasses read mFragments to reach
 * a page that is still attached.
 */
package unnamed;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * Fragment pager adapter that keeps the fragments currently attached to the pager by position, so
 * subclasses can reach a page's fragment through mFragments.
 */
public abstract class BaseFragmentPagerAdapter extends FragmentStatePagerAdapter {
    protected final SparseArray<Fragment> mFragments = new SparseArray<>();

    public BaseFragmentPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        mFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Without this removal, mFragments would keep references to fragments the pager has
        // destroyed.
        mFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    private Fragment primaryItem;

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // Set after the superclass call; stays null until the pager first picks a primary page.
        primaryItem = (Fragment) object;
    }

    /** The page currently shown. */
    public Fragment getPrimaryItem() {
        return primaryItem;
    }
}
