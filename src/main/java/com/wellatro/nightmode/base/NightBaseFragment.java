/*
 * Base fragment that reads the current night-mode flag from its host activity, accepting either of
 * the two night-aware activity base classes.
 */
package com.wellatro.nightmode.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Fragment基类
 * 需要支持切换及恢复夜间模式的Fragment需要继承，
 */
public abstract class NightBaseFragment extends Fragment {

    //获取当前页面的夜间模式,true:夜间，false:日间
    public final boolean getCurNightMode() {
        FragmentActivity activity = getActivity();
        // A detached fragment gets null from getActivity, which fails both instanceof checks and
        // so reaches the exception, as does any other activity type.
        if (activity instanceof NightBaseActivity) {
            return ((NightBaseActivity) activity).isNightMode();
        } else if (activity instanceof NightAppCompatActivity) {
            return ((NightAppCompatActivity) activity).isNightMode();
        } else {
            throw new IllegalStateException("Fragment不处于夜间模式的Acitivity中");
        }
    }
}
