package com.torbedor.iReader.read.ui;

import android.view.View;
import android.widget.AdapterView;

import com.torbedor.iReader.ui.view.widget.dialog.OnZYItemClickListener;
import com.torbedor.iReader.ui.view.widget.dialog.ZYDialog;

/**
 * An error type picked in the "report an error" list: the report is sent with that type and the page's text.
 */
public class ErrorTypeSelectListener implements OnZYItemClickListener {
    public final BookBrowserFragment fragment;

    public ErrorTypeSelectListener(BookBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(ZYDialog ui, AdapterView<?> parent, View v, int position, long id) {
        if (ui != null) {
            ui.dismiss();
        }
        String text = fragment.layoutCore == null ? "" : fragment.layoutCore.getPageContent();
        fragment.sendErrorReport(position, text == null ? "" : text);
    }
}
