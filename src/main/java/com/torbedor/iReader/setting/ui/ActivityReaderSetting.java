/*
 * Shows FragmentSettingDefault in the layout's setting slot and passes it the launching intent's
 * extras unchanged. Finishing plays the same slide-right transition as the main settings page.
 */
package com.torbedor.iReader.setting.ui;

import android.app.FragmentTransaction;
import android.os.Bundle;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.tools.Util;

/**
 * The reading settings page (FragmentSettingDefault); the caller's extras (setting_type) go to the
 * page as its arguments.
 */
public class ActivityReaderSetting extends ActivityBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        FragmentSettingDefault fragment = new FragmentSettingDefault();
        // getExtras() is null when the caller passed none, so the fragment then has no arguments.
        fragment.setArguments(getIntent().getExtras());
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.activity_setting, fragment);
        transaction.commit();
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so the slide-right animation replaces the default exit.
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }
}
