/*
 * Abstract adapter for IXmPlayerStatusListener. It gives each player callback shown here an empty
 * body, so a subclass overrides only the events it needs.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.helpers;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;

public abstract class IXmPlayerStatusListenerWarpper implements IXmPlayerStatusListener {

    @Override
    public void onPlayStart() {

    }

    @Override
    public void onPlayPause() {

    }

    @Override
    public void onPlayStop() {

    }

    @Override
    public void onSoundPlayComplete() {

    }

    @Override
    public void onSoundPrepared() {

    }

    @Override
    public void onSoundSwitch(PlayableModel playableModel, PlayableModel playableModel1) {

    }

    @Override
    public void onBufferingStart() {

    }

    @Override
    public void onBufferingStop() {

    }

    @Override
    public void onBufferProgress(int i) {

    }

    @Override
    public void onPlayProgress(int i, int i1) {

    }

    /**
     * By default every XmPlayerException gets a false result; a subclass that handles errors
     * overrides this to return its own value.
     */
    @Override
    public boolean onError(XmPlayerException e) {
        return false;
    }
}
