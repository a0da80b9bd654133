/*
 * Message items shown in the comic album list in place of albums, each pairing a drawable resource
 * with a text. The empty variant uses the no-result icon with the no-content string, and the error
 * variant shows the load-failed icon with text from the caller.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.classify.bean;

import com.wellatro.news.R;
import com.wellatro.news.data.comic.ComicAlbum;

import unnamed.AppContext;

public class ComicTipBean extends ComicAlbum {
    private static final long serialVersionUID = -5313525873868904953L;
    private final int resId;
    private final String message;

    public ComicTipBean(int resId, String message) {
        this.resId = resId;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public int getResId() {
        return resId;
    }

    public static class ComicEmptyTipBean extends ComicTipBean {
        private static final long serialVersionUID = -1357242445582405798L;

        public ComicEmptyTipBean() {
            // The string is resolved from the application context once, when the tip is built.
            super(R.drawable.icon_no_result, AppContext.getContext().getString(R.string.no_content));
        }
    }

    public static class ComicErrorTipBean extends ComicTipBean {
        private static final long serialVersionUID = 8032732799922524620L;

        public ComicErrorTipBean(String message) {
            super(R.drawable.icon_load_failed, message);
        }
    }
}
