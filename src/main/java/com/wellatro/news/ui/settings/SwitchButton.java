package com.wellatro.news.ui.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * The on/off switch of the settings screens. While a confirmation dialog decides its new state
 * (setDialogConfirmAppearance(true)) it is shown dimmed.
 */
public class SwitchButton extends Switch {

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDialogConfirmAppearance(boolean waitingForDialog) {
        setAlpha(waitingForDialog ? 0.5f : 1f);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // A decided state ends the waiting look.
        setAlpha(1f);
    }
}
