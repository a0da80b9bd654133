package com.torbedor.iReader.read.ui;

import android.content.Context;
import android.content.Intent;

import com.torbedor.iReader.idea.ActionObservable;

/**
 * An idea was deleted elsewhere (action_delete_idea): the reader reloads its ideas and highlights (message 2006).
 */
public class ReadIdeaActionReceiver extends ActionObservable.ActionReceiver {
    public final BookBrowserFragment fragment;

    public ReadIdeaActionReceiver(BookBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && "action_delete_idea".equals(intent.getAction()) && fragment.getHandler() != null) {
            fragment.getHandler().sendEmptyMessage(2006);
        }
    }
}
