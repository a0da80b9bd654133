/*
 * Opens the download screen and the font list screen from a given activity, optionally passing a
 * string array under the "downloads" extra. After each launch a push-left enter/exit animation is
 * applied to the activity that APP reports as current.
 */
package com.torbedor.iReader.Entrance;

import android.app.Activity;
import android.content.Intent;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.fileDownload.UI.ActivityAllFont;
import com.torbedor.iReader.fileDownload.UI.ActivityDownload;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.tools.Util;

/**
 * 封装插件中与iReader框架相关的界面跳转调用
 */
public class Plugin {

    /**
     * Unlike startFont, self is not null-checked here, and the screen is always started without
     * expecting a result.
     */
    public static final void startDownload(Activity self, String[] downloads) {
        Intent intent = new Intent(self, ActivityDownload.class);
        if (downloads != null) {
            intent.putExtra("downloads", downloads);
        }
        self.startActivity(intent);
        Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in,
                R.anim.push_left_out);
    }

    public static final void startFont(Activity self, String[] downloads, int requestCode) {
        if (self == null) {
            return;
        }

        // Lets the reader activity run its own preparation before the font list covers it; other
        // activities skip this step.
        if (self instanceof Activity_BookBrowser_TXT) {
            ((Activity_BookBrowser_TXT) self).beforeOpenFontList();
        }

        Intent intent;
        intent = new Intent(self, ActivityAllFont.class);
        if (downloads != null) {
            intent.putExtra("downloads", downloads);
        }
        // A requestCode of 0 means no result is expected; any other value, for example 5, uses
        // startActivityForResult so self later receives 5 in onActivityResult.
        if (requestCode != 0) {
            self.startActivityForResult(intent, requestCode);
        } else {
            self.startActivity(intent);
        }
        Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in,
                R.anim.push_left_out);
    }
}
