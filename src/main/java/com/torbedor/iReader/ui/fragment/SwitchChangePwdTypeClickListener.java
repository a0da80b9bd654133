package com.torbedor.iReader.ui.fragment;

import android.view.View;

/** Switches the change-password screen between "by code" and "by the old password". */
public class SwitchChangePwdTypeClickListener implements View.OnClickListener {
    private final LoginFragment fragment;

    public SwitchChangePwdTypeClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.viewPager.setCurrentItem(fragment.viewPager.getCurrentItem() == 0 ? 1 : 0);
    }
}
