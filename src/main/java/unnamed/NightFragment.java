/*
 * Abstract fragment base that reads the night-mode flag from whichever of the two night-aware
 * activity types hosts it.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.wellatro.nightmode.base.NightAppCompatActivity;
import com.wellatro.nightmode.base.NightBaseActivity;

/**
 * 支持夜间模式的Fragment
 */

public abstract class NightFragment extends Fragment {

    protected final boolean isNightMode(){
        FragmentActivity activity = getActivity();
        if (activity instanceof NightBaseActivity) {
            return ((NightBaseActivity) activity).isNightMode();
        }else if(activity instanceof NightAppCompatActivity){
            return ((NightAppCompatActivity) activity).isNightMode();
        }
        // Thrown for any other host, and also when detached, since getActivity then returns null
        // and fails both checks.
        throw new IllegalStateException("Fragment\u4e0d\u5904\u4e8e\u591c\u95f4\u6a21\u5f0f\u7684Acitivity\u4e2d");
    }

}
