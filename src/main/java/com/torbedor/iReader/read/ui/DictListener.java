/*
 * Turns a dictionary button click into a handler message. The menu is dismissed first, then the
 * summary text is wrapped in a JNIMessageStrs as str1 and posted to the fragment's handler, so the
 * lookup runs later, when the handler takes the message.
 */
package com.torbedor.iReader.read.ui;

import android.os.Message;
import android.view.View;

import com.torbedor.iReader.JNI.ui.JNIMessageStrs;

/**
 * The highlight menu's dictionary button: the selected text is looked up (message 90025 of the reader).
 */
public class DictListener implements View.OnClickListener {
    public final BookBrowserFragment fragment;
    public final String summary;

    public DictListener(BookBrowserFragment fragment, String summary) {
        this.fragment = fragment;
        this.summary = summary;
    }

    @Override
    public void onClick(View v) {
        fragment.mControl.dissmiss(900000003);
        // The menu is closed even when nothing is looked up; with no summary or no handler the
        // click ends here.
        if (summary == null || fragment.getHandler() == null) {
            return;
        }
        JNIMessageStrs strs = new JNIMessageStrs();
        strs.str1 = summary;
        Message msg = Message.obtain();
        msg.what = 90025;
        msg.obj = strs;
        fragment.getHandler().sendMessage(msg);
    }
}
