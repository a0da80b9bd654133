package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Finds the page id of what a fragment shows: the id of a visible child fragment that has one,
 * else the fragment's own.
 */
public final class PageEnumHelper {

    private PageEnumHelper() {
    }

    public static int getPageEnumId(Fragment fragment) {
        if (fragment == null) {
            return 0;
        }
        if (fragment.isAdded()) {
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                if (child != null && child.isVisible() && child instanceof PageEnumProvider) {
                    int id = ((PageEnumProvider) child).getPageEnumIdIncludeFragment();
                    if (id != 0) {
                        return id;
                    }
                }
            }
        }
        return fragment instanceof PageEnumProvider ? ((PageEnumProvider) fragment).getPageEnumId() : 0;
    }

    public static int resolvePageEnumId(Fragment fragment) {
        return getPageEnumId(fragment);
    }

    public static int getPageEnumIdFor(Fragment fragment) {
        return getPageEnumId(fragment);
    }
}
