package com.torbedor.iReader.ui.fragment;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * The base context of a support fragment's wrapped activity: the real activity's context, with
 * the fragment it belongs to.
 */
public class BaseContextWrapper extends ContextWrapper {

    public final BaseSupportFragment fragment;

    public BaseContextWrapper(BaseSupportFragment fragment, Context base) {
        super(base);
        this.fragment = fragment;
    }
}
