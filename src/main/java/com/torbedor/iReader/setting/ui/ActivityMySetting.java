/*
 * Fills the layout's fragment slot with a new FragmentSetting and sets up the title bar with a
 * back icon that finishes the activity and with the settings title. Every finish, whether from the
 * back icon or elsewhere, plays the slide-right exit transition.
 */
package com.torbedor.iReader.setting.ui;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.view.widget.titlebar.TitleBar;

/**
 * The reader's main settings page (FragmentSetting) under a title bar with a back button.
 */
public class ActivityMySetting extends ActivityBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // replace clears the slot first, so only this settings fragment sits in it.
        transaction.replace(R.id.activity_fragment, new FragmentSetting());
        transaction.commit();

        TitleBar titleBar = (TitleBar) findViewById(R.id.public_title);
        titleBar.setNavigationIcon(R.drawable.titlebar_navi_back_icon);
        titleBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setTitle(R.string.setting);
    }

    @Override
    public void finish() {
        super.finish();
        // Set right after super.finish(), which is where Android picks up the closing activity's
        // exit animation.
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }
}
