/*
 * Tap entry that creates a download dialog from the tapped view's context, shows it, and then sets
 * its progress to 50 so the dialog can be checked at a midpoint value.
 */
package com.wellatro.news.test.module.others;

import android.view.View;

import com.wellatro.news.test.module.ClickableTest;
import com.wellatro.news.ui.widgets.dialog.DownLoadDialog;

public class ShowDownloadDialogTest extends ClickableTest {
    private static final long serialVersionUID = -2886981690597997718L;

    @Override
    public void onClick(View view) {
        DownLoadDialog dialog = new DownLoadDialog(view.getContext());
        dialog.show();
        dialog.setProgress(50f);
    }

    @Override
    public String id() {
        return "showDownloadDialog";
    }

    @Override
    public String name() {
        return "Show Download Dialog";
    }
}
