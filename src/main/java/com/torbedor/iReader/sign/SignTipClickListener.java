package com.torbedor.iReader.sign;

import android.view.View;

/** A tap on the rolling sign-in tips counts as a tap on the sign-in area. */
public class SignTipClickListener implements View.OnClickListener {

    public final DigestLayout layout;
    public final SignData sign;

    public SignTipClickListener(DigestLayout layout, SignData sign) {
        this.layout = layout;
        this.sign = sign;
    }

    @Override
    public void onClick(View v) {
        layout.onClick(layout.getSignLayout());
    }
}
