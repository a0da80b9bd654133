package click;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;

/**
 * Tells the host whether a tap on its tab may scroll the reader back to the top: only while the
 * reader shows its main page (the bottom of its page stack).
 */
public class BackClickListener {

    public static boolean canClickToTop() {
        BaseFragment fragment = APP.getCurrFragment();
        return fragment != null && fragment.isShowing() && fragment.getCoverFragmentManager() != null
                && fragment.getCoverFragmentManager().getFragmentCount() <= 1;
    }
}
