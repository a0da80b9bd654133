/*
 * Flips the login screen between code login and password login. The new mode is stored on the
 * page, shown in the pager, saved as the login type and reflected in the bottom layout.
 */
package com.torbedor.iReader.ui.fragment;

import android.view.View;
import com.torbedor.iReader.account.Login.model.LoginStatus;

/** Switches the login screen between its code page and its password page. */
public class SwitchLoginTypeClickListener implements View.OnClickListener {
    private final LoginFragment fragment;

    public SwitchLoginTypeClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Any current page other than the code page counts as password mode, so that case switches
        // to the code page.
        fragment.pageIndex = fragment.viewPager.getCurrentItem() == LoginFragment.MODE_PCODE
                ? LoginFragment.MODE_PASSWORD : LoginFragment.MODE_PCODE;
        fragment.viewPager.setCurrentItem(fragment.pageIndex);
        LoginStatus.setLoginType(fragment.pageIndex);
        fragment.updateBottomLayout();
    }
}
