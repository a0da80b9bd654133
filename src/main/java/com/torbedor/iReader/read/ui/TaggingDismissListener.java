/*
 * Hands a link tapped inside a footnote tag to the URL router. A null or empty link is dropped, so
 * the router only ever receives a real address.
 */
package com.torbedor.iReader.read.ui;

import android.text.TextUtils;

import com.torbedor.iReader.Entrance.UrlRouter;
import com.torbedor.iReader.read.HighLine.TaggingViewExtended;

/**
 * A link tapped in a footnote tag is opened.
 */
public class TaggingDismissListener implements TaggingViewExtended.LinkListener {
    public final BookBrowserFragment fragment;

    public TaggingDismissListener(BookBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLink(String url) {
        if (!TextUtils.isEmpty(url)) {
            UrlRouter.open(url, "");
        }
    }
}
