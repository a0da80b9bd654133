package com.torbedor.iReader.fileDownload.UI;

import android.view.View;
import com.torbedor.iReader.app.APP;

/** A long press on a download row opens its menu (cancel, delete or uninstall). */
public class ChannelTabScrollListener implements View.OnLongClickListener {
    private final ActivityDownload.ItemHolder holder;

    public ChannelTabScrollListener(ActivityDownload.ItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        if (APP.getCurrActivity() instanceof ActivityPluginBase) {
            ((ActivityPluginBase) APP.getCurrActivity()).showTaskMenu(holder.task);
        }
        return true;
    }
}
