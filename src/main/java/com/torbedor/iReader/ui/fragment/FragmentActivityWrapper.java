package com.torbedor.iReader.ui.fragment;

import android.content.Context;
import android.content.Intent;

import com.torbedor.iReader.app.ui.ActivityBase;

/**
 * An activity object standing for the real activity inside a support fragment, so the fragment's
 * own cover stack has an ActivityBase to work with; activities are started through the fragment.
 */
public class FragmentActivityWrapper extends ActivityBase {

    public final BaseSupportFragment fragment;
    public final Context realContext;

    public FragmentActivityWrapper(BaseSupportFragment fragment, Context context) {
        this.fragment = fragment;
        this.realContext = context;
    }

    /** The host activity's intent (the address the reader was opened with). */
    @Override
    public Intent getIntent() {
        return ((android.app.Activity) realContext).getIntent();
    }

    @Override
    public void startActivity(Intent intent) {
        fragment.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        fragment.startActivityForResult(intent, requestCode);
    }

    /** The wrapper stands for the host's screen, which the reader's pages do not close. */
    @Override
    public void finish() {
    }
}
