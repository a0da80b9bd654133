package com.torbedor.iReader.setting.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.torbedor.iReader.ui.view.BaseView;

/**
 * Base of the account settings pages: a reader preference page bound to its presenter (the
 * presenter binds itself through setPresenter when it is built), with a handler of its own for
 * the messages its host activity hands it.
 */
public class AbsFragmentSetting<P> extends AbsReaderFragmentSetting implements BaseView<P>, Handler.Callback {
    public P presenter;
    public Handler messageHandler;

    @Override
    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    public void attachPresenter(P presenter) {
        setPresenter(presenter);
    }

    public Handler getMessageHandler() {
        if (messageHandler == null) {
            messageHandler = new Handler(Looper.getMainLooper(), this);
        }
        return messageHandler;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
