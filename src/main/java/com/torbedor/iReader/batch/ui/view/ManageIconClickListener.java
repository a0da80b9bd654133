package com.torbedor.iReader.batch.ui.view;

import android.content.Context;

/** The icon beside the manage text does what the text does. */
public class ManageIconClickListener extends ManageTextClickListener {
    public ManageIconClickListener(ManageView view, Context context) {
        super(view, context);
    }
}
