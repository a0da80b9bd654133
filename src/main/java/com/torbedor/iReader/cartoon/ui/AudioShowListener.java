package com.torbedor.iReader.cartoon.ui;

import com.torbedor.iReader.ui.view.widget.PlayTrendsView;

/**
 * The audio entry of the cartoon menu: cartoons have no audio here (it would come from the comic
 * server), so there is nothing to open.
 */
public class AudioShowListener implements PlayTrendsView.IEventListener {
    public AudioShowListener(ActivityCartoon activity) {
    }

    @Override
    public void onClick() {
    }

    @Override
    public void onFirstVisible() {
    }
}
