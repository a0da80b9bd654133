/*
 * Acts as one process-wide Binder stub for IVrPlayerCallback and relays each incoming call to
 * every registered IVrPlayerCallback. Listeners are added with registerReceiver and removed with
 * unregisterReceiver. Registration and every dispatch synchronise on the same list, so a register
 * or unregister from another thread waits until a dispatch in progress finishes. A RemoteException
 * thrown by one listener leaves the loop, so the listeners after it are not called for that event.
 */
package com.wellatro.news.view.controller.imp;

import android.os.RemoteException;

import com.wellatro.news.plugexport.IVrPlayerCallback;

import java.util.ArrayList;
import java.util.List;

public final class IVrPlayerCallbackImp extends IVrPlayerCallback.Stub {
    /**
     * Created eagerly and exposed through getInstance; the private constructor prevents other
     * instances.
     */
    private static final IVrPlayerCallbackImp instance = new IVrPlayerCallbackImp();
    /**
     * Insertion-ordered, and it also serves as the lock for every method below.
     */
    private final List<IVrPlayerCallback> callbackList = new ArrayList<>();

    private IVrPlayerCallbackImp() {}

    public static IVrPlayerCallbackImp getInstance() {
        return instance;
    }

    @Override
    public void addView() throws RemoteException {
        synchronized (callbackList) {
            for (IVrPlayerCallback iVrPlayerCallback : callbackList) {
                if (iVrPlayerCallback != null) {
                    iVrPlayerCallback.addView();
                }
            }
        }
    }

    @Override
    public boolean isFullScreen() throws RemoteException {
        // Only the first non-null listener is asked, and its answer is returned. With no usable
        // listener the result is false.
        synchronized (callbackList) {
            for (IVrPlayerCallback iVrPlayerCallback : callbackList) {
                if (iVrPlayerCallback != null) {
                    return iVrPlayerCallback.isFullScreen();
                }
            }
        }
        return false;
    }

    @Override
    public void onFullScreenState(boolean isFullScreen) throws RemoteException {
        synchronized (callbackList) {
            for (IVrPlayerCallback IVrPlayerCallback : callbackList) {
                IVrPlayerCallback.onFullScreenState(isFullScreen);
            }
        }
    }

    @Override
    public void onFullScreenSwitched() throws RemoteException {
        synchronized (callbackList) {
            for (IVrPlayerCallback IVrPlayerCallback : callbackList) {
                IVrPlayerCallback.onFullScreenSwitched();
            }
        }
    }

    @Override
    public void onNormalScreenSwitched() throws RemoteException {
        synchronized (callbackList) {
            for (IVrPlayerCallback IVrPlayerCallback : callbackList) {
                IVrPlayerCallback.onNormalScreenSwitched();
            }
        }
    }

    @Override
    public void onPlayPauseClick() throws RemoteException {
        synchronized (callbackList) {
            for (IVrPlayerCallback IVrPlayerCallback : callbackList) {
                IVrPlayerCallback.onPlayPauseClick();
            }
        }

    }

    @Override
    public void onStatus(int state) throws RemoteException {
        synchronized (callbackList) {
            for (IVrPlayerCallback IVrPlayerCallback : callbackList) {
                IVrPlayerCallback.onStatus(state);
            }
        }
    }

    @Override
    public void onVideoComplete() throws RemoteException {
        synchronized (callbackList) {
            for (IVrPlayerCallback IVrPlayerCallback : callbackList) {
                IVrPlayerCallback.onVideoComplete();
            }
        }
    }

    @Override
    public void onVideoError() throws RemoteException {
        synchronized (callbackList) {
            for (IVrPlayerCallback IVrPlayerCallback : callbackList) {
                IVrPlayerCallback.onVideoError();
            }
        }
    }

    @Override
    public void onVideoPrepared() throws RemoteException {
        synchronized (callbackList) {
            for (IVrPlayerCallback IVrPlayerCallback : callbackList) {
                IVrPlayerCallback.onVideoPrepared();
            }
        }
    }

    @Override
    public void onVideoProgress(long position, long duration) throws RemoteException {
        synchronized (callbackList) {
            for (IVrPlayerCallback IVrPlayerCallback : callbackList) {
                IVrPlayerCallback.onVideoProgress(position, duration);
            }
        }
    }

    @Override
    public void removeView() throws RemoteException {
        synchronized (callbackList) {
            for (IVrPlayerCallback iVrPlayerCallback : callbackList) {
                if (iVrPlayerCallback != null) {
                    iVrPlayerCallback.removeView();
                }
            }
        }
    }

    @Override
    public void toggleControllerView() throws RemoteException {
        synchronized (callbackList) {
            for (IVrPlayerCallback iVrPlayerCallback : callbackList) {
                iVrPlayerCallback.toggleControllerView();
            }
        }

    }

    /**
     * contains checks with equals, so registering the same callback twice keeps a single entry and
     * it is not notified twice.
     */
    public void registerReceiver(IVrPlayerCallback callback) {
        synchronized (callbackList) {
            if (!callbackList.contains(callback)) {
                callbackList.add(callback);
            }
        }
    }

    public void unregisterReceiver(IVrPlayerCallback callback) {
        synchronized (callbackList) {
            // Removing a callback that was never registered leaves the list unchanged.
            callbackList.remove(callback);
        }
    }
}
