/*
 * Shows a LoadPluginFragment built from the intent extras, placed in the parent of the layout's
 * viewroot view.
 */
package com.torbedor.iReader.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.ViewGroup;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.ui.fragment.LoadPluginFragment;

@SuppressLint("Registered")
public class LoadPluginActivity extends ActivityBase {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pluginactivity_layout);
        ViewGroup container = (ViewGroup) findViewById(R.id.viewroot).getParent();

        getCoverFragmentManager().startFragment(LoadPluginFragment.createWithArgs(getIntent().getExtras())
                , container);
    }
}
