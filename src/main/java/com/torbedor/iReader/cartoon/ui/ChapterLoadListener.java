package com.torbedor.iReader.cartoon.ui;

import android.os.Message;
import com.torbedor.iReader.cartoon.CartoonBookInfo;
import com.torbedor.iReader.cartoon.CartoonDataListener;

/** The chapter list has loaded (or not): the chapter screen shows it on its own thread. */
public class ChapterLoadListener implements CartoonDataListener {
    private final ActivityCartoonChapters activity;

    public ChapterLoadListener(ActivityCartoonChapters activity) {
        this.activity = activity;
    }

    @Override
    public void onChaptersLoaded(CartoonBookInfo info) {
        Message msg = Message.obtain();
        msg.what = 910008;
        msg.obj = info;
        activity.getHandler().sendMessage(msg);
    }
}
