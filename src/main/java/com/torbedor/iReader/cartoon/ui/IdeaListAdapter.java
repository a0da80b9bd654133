package com.torbedor.iReader.cartoon.ui;

import android.view.View;
import android.widget.CheckBox;

import com.torbedor.iReader.cartoon.CartoonHelper;

/**
 * The "don't remind me again" box of the mobile-data alert: checked turns the alert off.
 */
public class IdeaListAdapter implements View.OnClickListener {
    public IdeaListAdapter(ActivityCartoon activity) {
    }

    @Override
    public void onClick(View v) {
        CartoonHelper.setNetworkAlertEnable(!((CheckBox) v).isChecked());
    }
}
