package unnamed;

import android.view.View;

import com.wellatro.news.presenter.VrVideoPresenter;

/**
 * Presenter of the plain (non-VR) player. It drives the video view, its controllers and the player
 * listeners exactly as VrVideoPresenter does, but it hosts no VR plugin view and ignores the VR
 * player's callbacks.
 */
public class NormalVideoPresenter extends VrVideoPresenter {
    @Override
    public void addView() {
    }

    @Override
    public void removeView() {
    }

    @Override
    public void onStatus(int status) {
    }

    @Override
    public View getPluginVrView() {
        return null;
    }
}
