package com.torbedor.iReader.ui.presenter;

import com.torbedor.iReader.ui.fragment.ChannelManagerFragment;

/**
 * The channel manager's presenter (the screen keeps its state itself).
 */
public class ChannelManagerPresenter extends FragmentPresenter<ChannelManagerFragment> {

    public ChannelManagerPresenter(ChannelManagerFragment view) {
        super(view);
    }
}
