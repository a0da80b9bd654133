package com.wellatro.cleanmvp;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/** A presenter that follows the life of its screen. */
public interface IPresenter extends LifecycleObserver {
    void create();

    void resume();

    void pause();

    void destroy();

    LifecycleOwner getLifecycleOwner();
}
