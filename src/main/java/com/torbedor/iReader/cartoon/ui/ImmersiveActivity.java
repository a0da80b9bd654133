package com.torbedor.iReader.cartoon.ui;

import android.view.View;

import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.read.Config.ConfigMgr;

/**
 * A reading screen that can go immersive (system bars hidden) when the reading config asks for it
 * and the device can.
 */
public class ImmersiveActivity extends ActivityBase {

    public boolean isEnableImmersive() {
        return ConfigMgr.getInstance().getReadConfig().mEnableShowImmersive && DeviceInfor.isCanImmersive(this);
    }

    /** Hides the system bars (sticky immersive) when immersive reading is on. */
    public void applyImmersive() {
        if (isEnableImmersive()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /** Shows the status bar again (the layout stays full screen). */
    public void showSystemStatusBar() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }
}
