package com.torbedor.iReader.ui.presenter;

import com.torbedor.iReader.ui.fragment.AboutFragment;

/** The about page shows fixed text; its presenter only follows the page's life. */
public class AboutPresenter extends FragmentPresenter<AboutFragment> {

    public AboutPresenter(AboutFragment view) {
        super(view);
    }
}
