package com.wellatro.news.ui.share2.data;

import java.io.Serializable;

/**
 * Share settings the server returns for a channel (interact/share-channel).
 */
public class ShareInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * How the shared page is displayed; passed on in the shared link.
     */
    public String shareDisplayStyle;
}
